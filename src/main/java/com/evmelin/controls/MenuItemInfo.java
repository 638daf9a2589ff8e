/*
 * Mutable holder for one menu entry's URL, subtitle, icon path, label and selection flag, set and
 * read through plain accessors; reset() clears every field except the label.
 */
package com.evmelin.controls;

public class MenuItemInfo {
    private boolean selected;
    private String url;
    private String subtitle;
    private String iconPath;
    private String label;
    public String getUrl() {
        return url;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getIconPath() {
        return iconPath;
    }
    public boolean isSelected() {
        return selected;
    }
    public String getLabel() {
        return label;
    }
    public void reset() {
        // The chained assignment puts the same empty string into url, iconPath and subtitle, while
        // label keeps its value, so a reset item still shows its text.
        this.url = this.iconPath=this.subtitle= "";
        selected = false;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setLabel(String label) {
        this.label = label;
    }


}
