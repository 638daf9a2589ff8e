/*
 * Draws a progress ring. setProgress clamps a value into 0..MAX and asks for a redraw, and onDraw
 * turns that value into a clockwise arc starting at the top. The arc sits inside the largest
 * square that fits the padded area, centred in the view. Nothing is drawn at zero progress or when
 * the padded area has no room.
 */
package com.evmelin.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a progress from 0 to MAX as an arc drawn clockwise from the top.
 */
public class CircleProgressBar extends View {
    /** The callers count a run down from 1000 to 0. */
    public static final int MAX = 1000;
    private static final int COLOR_RING = 0xff00a0e9;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress = 0;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(COLOR_RING);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so -5 gives 0 and 1500 gives 1000.
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0 || progress == 0) {
            return;
        }
        // The stroke is a twelfth of the square's side, and the oval is inset by half of it so the
        // stroke, which is centred on the arc's path, stays inside the square; a 120 px square
        // gives a 10 px stroke and a 110 px oval.
        float stroke = size / 12;
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        rect.set(left, top, left + size - stroke, top + size - stroke);
        // -90 degrees is the top, and the sweep is 360 * progress / MAX, so a progress of 250
        // draws a quarter turn.
        canvas.drawArc(rect, -90, 360f * progress / MAX, false, paint);
    }
}
