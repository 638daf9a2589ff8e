/*
 * Stand-in for androidx.appcompat.widget.AppCompatTextView under its minified name k0_2 (androidx appcompat,
 * not on the build's class path), the superclass of com.evmelin.controls.MyTextView. A plain TextView with
 * the constructors a layout inflater needs.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class k0_2 extends TextView {

    public k0_2(Context context) {
        this(context, null);
    }

    public k0_2(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public k0_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
