/*
 * Mutable state for a menu entry: URL, title, subtitle, description, icon path, and selected and
 * visible flags, each with a getter and setter. Both flags start false and the strings start null
 * until set, and reset() clears only part of this state.
 */
package com.evmelin.controls;

public class MenuItemState {
    private String url;
    private boolean selected = false;
    private String description;
    private String iconPath;
    private String title;
    private String subtitle;
    private boolean visible = false;
    public String getUrl() {
        return url;
    }
    public boolean isSelected() {
        return selected;
    }
    public String getDescription() {
        return description;
    }
    public String getIconPath() {
        return iconPath;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public boolean isVisible() {
        return visible;
    }
    public String getTitle() {
        return title;
    }
    public void reset()
    {
        // Only subtitle, url and iconPath become empty strings here; title and description keep
        // whatever they held before the reset.
        subtitle=url=iconPath="";
        // Deselects and hides the entry, matching the initial field values.
        selected = visible = false;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
