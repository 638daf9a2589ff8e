/*
 * Plain holder of two strings: setLabel fills what getTitle returns and setValue fills what
 * getDetail returns, both null until set.
 */
package app.widgets;

/**
 * One entry of a FontItemAdapter list: a title line and a detail line.
 */
public class FontItem {
    private String title;
    private String detail;

    public void setLabel(String label) {
        this.title = label;
    }

    public void setValue(String value) {
        this.detail = value;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDetail() {
        return this.detail;
    }
}
