/*
 * Stand-in for the kankan wheel library's NumericWheelAdapter (not on the build's class path): the items
 * minValue through maxValue, each written with the format when one is given. The same adapter is imported
 * as wheeladapter.RangeWheelAdapter, which extends this one.
 */
package wheeladapters;

import android.content.Context;

import java.util.Locale;

import app.wheel.WheelAdapter;

public class NumericWheelAdapter extends WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return this.maxValue - this.minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = this.minValue + index;
        // The library's adapter formats with the default locale, whose digits may differ; this
        // stub always gives ASCII digits.
        if (this.format == null) {
            return Integer.toString(value);
        }
        // Locale.US keeps the digits ASCII, as app.resources.WheelNumberAdapter does.
        return String.format(Locale.US, this.format, value);
    }
}
