/*
 * Keeps one object per adapter position while an adapter is set. A page is shown by hiding every
 * child except the one the adapter matches to the current position's object. setAdapter hands back
 * the old objects and builds all the new ones, and setCurrentItem clamps the position and selects
 * it. The touch methods share downX to turn a swipe into a one-page step. Of the listener's
 * callbacks, only onPageSelected is called here.
 */
package com.evmelin.iMobile2.baseClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.pager.PageAdapter;

/**
 * Shows one page of its adapter at a time, each filling the pager; a horizontal swipe of a quarter
 * of its width turns to the next or the previous page.
 */
public class BasePager extends ViewGroup {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PageAdapter adapter;
    /**
     * Position i holds what instantiateItem returned for i, and that same object goes back to
     * destroyItem with i.
     */
    private final List<Object> pages = new ArrayList<>();
    private int currentItem;
    private OnPageChangeListener listener;
    /**
     * X of the last ACTION_DOWN, written by whichever touch method sees it, so a swipe is measured
     * from where the finger went down.
     */
    private float downX;

    public BasePager(Context context) {
        super(context);
    }

    public BasePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PageAdapter newAdapter) {
        // The old adapter gets back every object it made, in one startUpdate/finishUpdate pair,
        // before the list is replaced.
        if (adapter != null) {
            adapter.startUpdate(this);
            for (int i = 0; i < pages.size(); i++) {
                adapter.destroyItem(this, i, pages.get(i));
            }
            adapter.finishUpdate(this);
        }
        pages.clear();
        adapter = newAdapter;
        // The reset to page 0 fires no onPageSelected.
        currentItem = 0;
        if (adapter != null) {
            adapter.startUpdate(this);
            for (int i = 0; i < adapter.getCount(); i++) {
                pages.add(adapter.instantiateItem(this, i));
            }
            adapter.finishUpdate(this);
        }
        showCurrent();
    }

    public PageAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    /** Every page is kept, so any limit holds. */
    public void setOffscreenPageLimit(int limit) {
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (pages.isEmpty()) {
            return;
        }
        // With 3 pages, 5 becomes 2 and -1 becomes 0; if that equals the current page, the call
        // ends with no callback.
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showCurrent();
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    protected boolean isPagingEnabled() {
        return true;
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The size check comes first, so with no pages, as after setAdapter(null), every child
            // is hidden and the adapter is never asked.
            boolean shown = currentItem < pages.size() && adapter.isViewFromObject(child, pages.get(currentItem));
            child.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured exactly to the pager's size and laid out at its origin, so
            // visibility alone decides which page shows.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // The gesture is taken from the children once a move passes an eighth of the width, 100 px
        // on an 800 px pager.
        return isPagingEnabled() && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > getWidth() / 8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPagingEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float moved = event.getX() - downX;
            // On an 800 px pager, ending 250 px left of downX goes to the next page, while 150 px
            // does nothing; setCurrentItem stops at either end.
            if (Math.abs(moved) > getWidth() / 4f) {
                setCurrentItem(currentItem + (moved < 0 ? 1 : -1));
            }
        }
        // Consuming every event keeps the rest of the gesture, including ACTION_UP, coming here.
        return true;
    }
}
