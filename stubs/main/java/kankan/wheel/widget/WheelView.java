/*
 * Stand-in for kankan.wheel.widget.WheelView (the kankan "android-wheel" library, not on the build's class
 * path; the app also calls setInHiding, which the library lacks). A vertical wheel that draws its adapter's current item in the middle with its neighbours above and below,
 * scrolls by drag, fling and setCurrentItem(index, true), may run round cyclically, and tells its
 * listeners of taps on an item and of the start and end of each scroll.
 */
package kankan.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import app.wheel.WheelAdapter;
import wheellistener.WheelClickListener;
import wheellistener.WheelScrollListener;

/**
 * Draws only each item's text and two lines around the centre item, unlike the library's wheel,
 * which lays out the views its adapter builds and draws gradient shadows and a centre drawable
 * over them.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;
    /** Slowing of a fling, in density-independent pixels per second squared. */
    private static final float FLING_DECELERATION = 4000f;
    /** Item text colour, the library's default. */
    private static final int TEXT_COLOR = 0xFF585858;

    private final List<WheelClickListener> clickingListeners = new ArrayList<>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private WheelAdapter viewAdapter;
    private int currentItem;
    private boolean isCyclic;
    /** Set while the panel holding the wheel is being shown or hidden: the wheel then takes no touches. */
    private boolean inHiding;
    /** How far the items are drawn below their resting place, in pixels. */
    private float scrollingOffset;
    private boolean isScrollingPerformed;
    private ValueAnimator scroller;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(TEXT_COLOR);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopScroller();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The wheel slows evenly to a stop on the item nearest to where it would come to rest.
                float deceleration = FLING_DECELERATION * getResources().getDisplayMetrics().density;
                // With density 1 and a velocity of 2000 px/s, the deceleration is 4000, the
                // distance is 2000 × 2000 / 8000 = 500 px and the duration is 500 ms. The
                // library's wheel flings through an android.widget.Scroller instead.
                float distance = velocityY * Math.abs(velocityY) / (2f * deceleration);
                int duration = (int) Math.min(2000f, Math.max(SCROLL_DURATION, 1000f * Math.abs(velocityY) / deceleration));
                float itemHeight = getItemHeight();
                int items = Math.round((scrollingOffset + distance) / itemHeight);
                scrollBy(items * itemHeight - scrollingOffset, duration);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int items = Math.round((e.getY() - getHeight() / 2f) / getItemHeight());
                int index = currentItem + items;
                if (items != 0 && (isCyclic || (index >= 0 && index < getItemsCount()))) {
                    index = wrap(index);
                    for (WheelClickListener listener : clickingListeners) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                }
                return true;
            }
        });
        this.gestureDetector.setIsLongpressEnabled(false);
    }

    public WheelAdapter getViewAdapter() {
        return this.viewAdapter;
    }

    /** Shows another adapter's items; the current index stays. */
    public void setViewAdapter(WheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Goes to the item, scrolling the shorter way round on a
     * cyclic wheel when animated. An index outside the items wraps round on a cyclic wheel and is ignored
     * otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0 || (!this.isCyclic && (index < 0 || index >= count))) {
            return;
        }
        index = wrap(index);
        if (index == this.currentItem) {
            return;
        }
        if (animated) {
            int items = index - this.currentItem;
            if (this.isCyclic) {
                int roundTheOtherWay = count + Math.min(index, this.currentItem) - Math.max(index, this.currentItem);
                if (roundTheOtherWay < Math.abs(items)) {
                    items = items < 0 ? roundTheOtherWay : -roundTheOtherWay;
                }
            }
            scrollBy(-items * getItemHeight() - this.scrollingOffset, SCROLL_DURATION);
        } else {
            this.scrollingOffset = 0;
            this.currentItem = index;
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setInHiding(boolean inHiding) {
        this.inHiding = inHiding;
    }

    /** The listener is told of a tap on an item other than the centre one. */
    public void addClickingListener(WheelClickListener listener) {
        this.clickingListeners.add(listener);
    }

    /** The listener is told when a scroll starts and when it has stopped on an item. */
    public void addScrollingListener(WheelScrollListener listener) {
        this.scrollingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || this.inHiding || getItemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        this.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && this.isScrollingPerformed && this.scroller == null) {
            // A drag without a fling settles on the nearest item.
            scrollBy(-this.scrollingOffset, SCROLL_DURATION);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.textPaint.setTextSize(getTextSizePixels());
        float width = 0;
        for (int index = 0; index < getItemsCount(); index++) {
            CharSequence text = this.viewAdapter.getItemText(index);
            if (text != null) {
                width = Math.max(width, this.textPaint.measureText(text, 0, text.length()));
            }
        }
        int desiredWidth = (int) Math.ceil(width + getItemHeight()) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        this.textPaint.setTextSize(getTextSizePixels());
        float itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        int half = (int) Math.ceil(centerY / itemHeight) + 1;
        for (int step = -half; step <= half; step++) {
            int index = this.currentItem + step;
            if (!this.isCyclic && (index < 0 || index >= count)) {
                continue;
            }
            CharSequence text = this.viewAdapter.getItemText(wrap(index));
            if (text == null) {
                continue;
            }
            float y = centerY + step * itemHeight + this.scrollingOffset;
            // Items fade towards the top and bottom edges.
            float distance = Math.min(1f, Math.abs(y - centerY) / Math.max(1f, centerY));
            this.textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(text, 0, text.length(), centerX, y + baseline, this.textPaint);
        }
        this.textPaint.setAlpha(255);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, this.textPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, this.textPaint);
    }

    private int getItemsCount() {
        return this.viewAdapter == null ? 0 : this.viewAdapter.getItemsCount();
    }

    private int wrap(int index) {
        int count = getItemsCount();
        return count == 0 ? index : ((index % count) + count) % count;
    }

    private float getTextSizePixels() {
        int textSize = this.viewAdapter == null ? 24 : this.viewAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
    }

    private float getItemHeight() {
        return Math.max(1f, getTextSizePixels() * 2f);
    }

    /** Moves the items down by the distance (up when negative), passing the current item on as they go. */
    private void doScroll(float distance) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        this.scrollingOffset += distance;
        int steps = Math.round(this.scrollingOffset / itemHeight);
        if (steps != 0) {
            int target = this.currentItem - steps;
            if (this.isCyclic) {
                target = wrap(target);
            } else if (target < 0) {
                steps = this.currentItem;
                target = 0;
            } else if (target >= count) {
                steps = this.currentItem - (count - 1);
                target = count - 1;
            }
            this.currentItem = target;
            this.scrollingOffset -= steps * itemHeight;
        }
        // At the ends of a wheel that is not cyclic the items go no further than half an item.
        this.scrollingOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, this.scrollingOffset));
        invalidate();
    }

    private void scrollBy(float distance, int duration) {
        stopScroller();
        startScrolling();
        if (distance == 0) {
            finishScrolling();
            return;
        }
        final float[] done = {0f};
        this.scroller = ValueAnimator.ofFloat(0f, distance);
        this.scroller.setDuration(duration);
        this.scroller.setInterpolator(new DecelerateInterpolator());
        this.scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                doScroll(value - done[0]);
                done[0] = value;
            }
        });
        this.scroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scroller = null;
                finishScrolling();
            }
        });
        this.scroller.start();
    }

    /** Stops a running scroll animation where it is, without ending the scroll. */
    private void stopScroller() {
        if (this.scroller != null) {
            ValueAnimator running = this.scroller;
            this.scroller = null;
            running.removeAllListeners();
            running.cancel();
        }
    }

    private void startScrolling() {
        if (!this.isScrollingPerformed) {
            this.isScrollingPerformed = true;
            for (WheelScrollListener listener : new ArrayList<>(this.scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (this.scrollingOffset != 0) {
            this.scrollingOffset = 0;
            invalidate();
        }
        if (this.isScrollingPerformed) {
            this.isScrollingPerformed = false;
            for (WheelScrollListener listener : new ArrayList<>(this.scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
