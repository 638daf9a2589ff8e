/*
 * Holds a flag, true by default, that the isPagingEnabled override hands to BasePager; calling
 * setPagingEnabled(false) is what turns swiping off.
 */
package com.evmelin.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.evmelin.iMobile2.baseClass.BasePager;

/** A pager whose swiping can be switched off, so that only its owner's buttons turn the pages. */
public class MyViewPager extends BasePager {
    private boolean pagingEnabled = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next check BasePager makes, without a redraw or relayout.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    protected boolean isPagingEnabled() {
        return pagingEnabled;
    }
}
