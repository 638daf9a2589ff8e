/*
 * Adds to MmcFontTextView only a refresh method that forces a fresh measure, layout and redraw;
 * both constructors pass straight through.
 */
package com.evmelin.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text view MyButton builds on: an MmcFontTextView that can be laid out and drawn again on
 * demand.
 */
public class AutoResizeTextView extends MmcFontTextView {

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Measures, lays out and draws the text again. */
    public void refresh() {
        // requestLayout redoes size and position, and invalidate follows so the text is repainted
        // even if the size stays the same.
        requestLayout();
        invalidate();
    }
}
