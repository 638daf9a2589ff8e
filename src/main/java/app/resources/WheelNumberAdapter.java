/*
 * Supplies wheel labels for the values from minValue to maxValue, with item index 0 mapping to
 * minValue. Because minValue is -1, there are maxValue + 2 items. For example, maxValue 9 gives 11
 * items, where index 0 shows a fixed placeholder and index 5 shows 4.
 */
package app.resources;

import android.content.Context;

import java.util.Locale;

import app.wheel.WheelAdapter;

public class WheelNumberAdapter extends WheelAdapter {
    private int minValue = -1;
    private int maxValue;
    private String format;

    public WheelNumberAdapter(Context context, int i) {
        this(context, i, null);
    }

    public WheelNumberAdapter(Context context, int i, String str) {
        super(context);
        this.maxValue = i;
        this.format = str;
    }

    @Override
    public int getItemsCount() {
        return this.maxValue - this.minValue + 1;
    }

    @Override
    public CharSequence getItemText(int value) {
        if (value < 0 || value >= getItemsCount()) {
            return null;
        }
        int minValue = value + this.minValue;
        if (minValue < 0) {
            return "\u30FC";
        } else if (this.format == null) {
            return Integer.toString(minValue);
        } else {
            // Locale.US keeps digit formatting independent of the device locale.
            return String.format(Locale.US, this.format, Integer.valueOf(minValue));
        }
    }
}
