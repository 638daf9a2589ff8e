/*
 * Extends MyTextView with two ways to colour the text. One is a plain colour that clears any
 * shader; the other is a vertical LinearGradient set as the paint's shader.
 */
package com.evmelin.controls;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The app's text view: a MyTextView whose text colour can also be set alone or as a vertical
 * gradient.
 */
public class MmcFontTextView extends MyTextView {

    public MmcFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MmcFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the text colour and keeps the shadow colour. */
    public void setColors(int textColor) {
        // The shader is removed first because a paint's shader overrides its colour, so an earlier
        // gradient would otherwise stay visible.
        getPaint().setShader(null);
        setColors(textColor, shadowColor);
        invalidate();
    }

    /** Paints the text with a gradient from topColor at the top to bottomColor at the bottom. */
    public void setGradientColors(int topColor, int bottomColor) {
        this.textColor = topColor;
        // The gradient spans the view's current height, at least 1 so that a view not yet laid out
        // still gets a valid shader; it is not rebuilt if the height changes later.
        getPaint().setShader(new LinearGradient(0, 0, 0, Math.max(getHeight(), 1), topColor, bottomColor, Shader.TileMode.CLAMP));
        invalidate();
    }
}
