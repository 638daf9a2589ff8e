/*
 * Holds one opened flag that setOpened and clicks change and onDraw paints; when the view is
 * disabled, a grey track replaces the state colours. Its default size is 51 by 31 dp, which
 * onMeasure scales by screen density and then fits to the parent's measure spec.
 */
package com.evmelin.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob at its right end when opened and at its
 * left end when closed. A click flips it before the click listener runs, so the listener reads the
 * new state from isOpened().
 */
public class SwitchView extends View {
    private static final int COLOR_OPENED = 0xff4cd964;
    private static final int COLOR_CLOSED = 0xffe5e5e5;
    private static final int COLOR_DISABLED = 0xffbbbbbb;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened = false;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes taps reach performClick and flip the switch even when no click listener is set.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Changes the state without going through performClick, so code can set it without the click
     * listener firing.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this asks for 102 by 62 px; resolveSize gives way to an EXACTLY spec and
        // keeps within an AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The radius is half the height, so the track's ends are semicircles; the knob sits one
        // radius in from the end it rests against and is 2 px smaller, leaving a thin rim of track
        // colour around it.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(!isEnabled() ? COLOR_DISABLED : opened ? COLOR_OPENED : COLOR_CLOSED);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float knobX = opened ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, rect.centerY(), radius - 2, paint);
    }
}
