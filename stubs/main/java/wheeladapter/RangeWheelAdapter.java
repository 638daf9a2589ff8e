/*
 * Stand-in for the kankan wheel library's NumericWheelAdapter under the name RangeWheelAdapter: the same
 * adapter as wheeladapters.NumericWheelAdapter, which does the work.
 */
package wheeladapter;

import android.content.Context;

import wheeladapters.NumericWheelAdapter;

public class RangeWheelAdapter extends NumericWheelAdapter {

    public RangeWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
    }

    public RangeWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, minValue, maxValue, format);
    }
}
