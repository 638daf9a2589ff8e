/*
 * Keeps the bar's state as a starting percentage, a start time and a duration, and works out the
 * current percentage from the clock on every call to currentPercent instead of storing it. start,
 * setLeftSecond, stop and complete rebase that state. onDraw paints the track and the filled part,
 * and posts another redraw every 100 ms while a run is under way. Every method that reads or
 * writes these fields, onDraw included, is synchronized on the view.
 */
package com.evmelin.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar that runs by time: started with a number of seconds, it fills from
 * its current percentage up to 100 in that time; setLeftSecond gives the rest of the way a new
 * time. Its methods may be called from any thread.
 */
public class myProgressBar extends View {
    private static final int COLOR_TRACK = 0xff3a3a3a;
    private static final int COLOR_BAR = 0xffffffff;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Percentage reached when the current run started (or where the bar stands when stopped). */
    private float startPercent = 0;
    private long startTime;
    private long durationMillis;
    private boolean running = false;

    public myProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts from 0 and reaches 100 after the given seconds. */
    public synchronized void start(int seconds) {
        startPercent = 0;
        run(seconds);
    }

    /** The rest of the way to 100 now takes the given seconds. */
    public synchronized void setLeftSecond(int seconds) {
        startPercent = currentPercent();
        run(seconds);
    }

    public synchronized int getPastPercent() {
        return (int) currentPercent();
    }

    public synchronized void setPastPercent(int percent) {
        // Rebases the run at the given percentage but keeps its duration, so the rest of the way
        // still takes the full durationMillis; running is left as it was.
        startPercent = percent;
        startTime = SystemClock.uptimeMillis();
        postInvalidate();
    }

    /** Stops where it stands. */
    public synchronized void stop() {
        startPercent = currentPercent();
        running = false;
        postInvalidate();
    }

    /** Jumps to 100 and stops. */
    public synchronized void complete() {
        startPercent = 100;
        running = false;
        postInvalidate();
    }

    private void run(int seconds) {
        startTime = SystemClock.uptimeMillis();
        // Negative seconds count as 0, which makes currentPercent report 100 at once because
        // elapsed is never below 0.
        durationMillis = Math.max(seconds, 0) * 1000L;
        running = true;
        postInvalidate();
    }

    private float currentPercent() {
        if (!running || startPercent >= 100) {
            return Math.min(startPercent, 100);
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (elapsed >= durationMillis) {
            return 100;
        }
        // Linear interpolation over the remaining span: starting from 40 with 10 s, after 5 s it
        // gives 40 + 60 * 5000 / 10000 = 70.
        return startPercent + (100 - startPercent) * elapsed / durationMillis;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(COLOR_TRACK);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float percent = currentPercent();
        // The fill is the same rounded rect cut to that share of the width, so 35 percent of 200
        // px is 70 px.
        rect.right = rect.left + width * percent / 100;
        paint.setColor(COLOR_BAR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The next frame is scheduled 100 ms on; once 100 is reached or the bar is stopped, no
        // further redraws are posted.
        if (running && percent < 100) {
            postInvalidateDelayed(100);
        }
    }
}
