/*
 * Stand-in for the text adapter of the kankan wheel library (AbstractWheelTextAdapter; not on the build's
 * class path), the base of every adapter a kankan.wheel.widget.WheelView shows: app.resources.WheelNumberAdapter
 * and the numeric adapters.
 */
package app.wheel;

import android.content.Context;

public abstract class WheelAdapter {
    /** Text size of the items in scaled pixels (sp), as the library's default. */
    private int textSize = 24;

    /**
     * The context is dropped here, whereas the library's adapter keeps it for building item views.
     */
    protected WheelAdapter(Context context) {
    }

    /** Number of items the wheel can show. */
    public abstract int getItemsCount();

    /** Text of the item at the given index, or null outside the items. */
    public abstract CharSequence getItemText(int index);

    public int getTextSize() {
        return this.textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
