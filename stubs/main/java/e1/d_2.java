/*
 * Stand-in for the kankan wheel library's NumericWheelAdapter under its minified name e1.d_2: the same
 * adapter as wheeladapters.NumericWheelAdapter, which does the work.
 */
package e1;

import android.content.Context;

import wheeladapters.NumericWheelAdapter;

public class d_2 extends NumericWheelAdapter {

    public d_2(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
    }

    public d_2(Context context, int minValue, int maxValue, String format) {
        super(context, minValue, maxValue, format);
    }
}
