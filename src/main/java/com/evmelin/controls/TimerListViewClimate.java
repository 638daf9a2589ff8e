/*
 * Wraps every list row in a SlideMenu and lets the user drag a row's content sideways. Pulling it
 * left past the slide width flips that row's boolean state and reports it through SwitchListener.
 * Pulling it right past the width reports onSlideOpened instead. dispatchTouchEvent records the
 * down point, picks the content view of the touched row and decides whether a move is a drag.
 * onTouchEvent then scrolls that view, and on release a Scroller, stepped by computeScroll,
 * animates it back to zero. The fields slidingView, touchedPosition, isDragging and lastX carry
 * state from one touch event to the next.
 */
package com.evmelin.controls;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import app.resources.DimenRes;
import resources.ResourceIds;
import app.schedule.SettingsStore;

public class TimerListViewClimate extends ListView {
    private int downX;
    private int downY;
    /**
     * onTouchEvent treats any value other than INVALID_POSITION as an open item: it cancels the
     * list's own handling and closes the item on release.
     */
    private int openedPosition;
    private int touchedPosition;
    /**
     * X of the previous event; lastX minus the current x is the scroll step for each move.
     */
    private int lastX;
    /**
     * Minimum horizontal travel in pixels before a move can count as a drag.
     */
    private int touchSlop;

    /**
     * Content view inside the touched row, found by ResourceIds.slideContent; both dragging and
     * the Scroller move this view.
     */
    private View slidingView;
    private View openedView;

    private Scroller scroller;
    private VelocityTracker velocityTracker; 

    private boolean isDragging;
    /**
     * Limit the toggle and open callbacks to once per gesture; both are reset on ACTION_UP.
     */
    private boolean hasToggled = false;
    private boolean hasOpened = false;
    /**
     * When false, moves still cancel the list's own touch handling but do not scroll the row.
     */
    private boolean slideEnabled = true;

    SwitchListener switchListener;
    SlideMenu slideMenu;
    /**
     * Copied from the most recently built SlideMenu; slideWidth is the threshold for toggling and
     * opening, and 0 stops any move from starting a drag.
     */
    int slideWidth;
    int slideHeight;
    Context context;

    /**
     * Per-position switch state, sized 6 or 8 in init and handed to each SlideMenu when its row is
     * built or reused.
     */
    boolean[] itemStates;
    /**
     * Must be set through setSwitchChange before a drag can cross the slide width, since both
     * callbacks are invoked directly from onTouchEvent.
     */
    public interface SwitchListener {
        public void onSwitchChanged(boolean state,int postion);
        public void onSlideOpened(int postion);
    }
    
    //slideAdapter
    class SlideAdapter extends BaseAdapter{
        final ListAdapter wrapped;
        final TimerListViewClimate owner;
        SlideAdapter(TimerListViewClimate owner,ListAdapter wrapped){
            this.owner = owner;
            this.wrapped = wrapped;
        }
        public int getCount() {
            return wrapped.getCount();
        }

        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        /**
         * A new row inflates the wrapped view inside a fresh SlideMenu and records its sizes; a
         * recycled row gets its state refreshed and its content rebound in place.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                View view = wrapped.getView(position, convertView, parent);
                owner.slideMenu = new SlideMenu(owner.context);
                owner.slideMenu.setContentView(view);
                owner.slideMenu.setSlideMenuItems(owner.itemStates[position]);
                owner.slideMenu.addView(view);
                owner.slideWidth = owner.slideMenu.getSlidewidth();
                owner.slideHeight = owner.slideMenu.getSlideheight();

                // The leading rows are visible, the rest invisible: with storedFlag true,
                // positions 0 to 4 show and position 5 is hidden.
                if(position<(SettingsStore.storedFlag?5:7)){
                owner.slideMenu.contentLayout.setVisibility(View.VISIBLE);
                owner.slideMenu.menuLayout.setVisibility(View.VISIBLE);
                }
                else{
                    owner.slideMenu.contentLayout.setVisibility(View.INVISIBLE);
                    owner.slideMenu.menuLayout.setVisibility(View.INVISIBLE);
                }
            }
            else{
                owner.slideMenu = (SlideMenu) convertView;
                owner.slideMenu.updateState(owner.itemStates[position]);
                // The returned view is discarded, so the rebinding only shows if the wrapped
                // adapter fills the content view it is given.
                wrapped.getView(position, owner.slideMenu.getContentView(), parent);
                if(position<(SettingsStore.storedFlag?5:7)){
                // Restores full height, because a recycled row may have been shrunk to
                // slideHalfHeight while it served a hidden position.
                owner.slideMenu.setLayoutParams(new LayoutParams(owner.slideMenu.getWidth(), slideHeight));
                owner.slideMenu.contentLayout.setVisibility(View.VISIBLE);
                owner.slideMenu.menuLayout.setVisibility(View.VISIBLE);
                }
                else{
                    float mSlideHalfHeight = getResources().getDimension(DimenRes.slideHalfHeight);
                    owner.slideMenu.setLayoutParams(new LayoutParams(owner.slideMenu.getWidth(), (int)(mSlideHalfHeight)));
                    owner.slideMenu.contentLayout.setVisibility(View.INVISIBLE);
                    owner.slideMenu.menuLayout.setVisibility(View.INVISIBLE);
                }
            }
            return owner.slideMenu;
        }
        /**
         * Observers are registered on the wrapped adapter, so its own notifications are what reach
         * the list.
         */
        public void notifyDataSetChanged(){
            super.notifyDataSetChanged();
        }
        public void registerDataSetObserver(DataSetObserver observer){
            wrapped.registerDataSetObserver(observer);
        }
        public void unregisterDataSetObserver(DataSetObserver observer){
            wrapped.unregisterDataSetObserver(observer);
        }
    }
    /**
     * Sets the switch state of an item.
     * @param position: list every item position 
     * @param itemState: new switch state of the item
     */
    public void setSlideState(int position,boolean itemState){
        // position must be below the itemStates length, which is 6 or 8 depending on storedFlag.
        itemStates[position] = itemState;
    }
    
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped, so the list always receives SlideMenu rows.
        SlideAdapter slideAdapter = new SlideAdapter(this,adapter);
        super.setAdapter(slideAdapter);
    }

    public TimerListViewClimate(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        scroller = new Scroller(context);
        velocityTracker = VelocityTracker.obtain();
        // INVALID_POSITION in both fields means no row is touched and none is open.
        touchedPosition = AdapterView.INVALID_POSITION;
        openedPosition = touchedPosition;
        openedView = null;
        slideEnabled = true;
        if(SettingsStore.storedFlag){
            itemStates = new boolean[6]; 
            itemStates[0] = false;
            itemStates[1] = false;
            itemStates[2] = false;
            itemStates[3] = false;
            itemStates[4] = false;
            itemStates[5] = false;
        }
        else{
            itemStates = new boolean[8]; 
            itemStates[0] = false;
            itemStates[1] = false;
            itemStates[2] = false;
            itemStates[3] = false;
            itemStates[4] = false;
            itemStates[5] = false;
            itemStates[6] = false;
            itemStates[7] = false;
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame applies the current offset to slidingView and
        // requests another draw, until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            lastX = downX;
            isDragging = false;
            // A new row is only picked when no item is recorded as open.
            if (openedView == null) {
                touchedPosition = pointToPosition(downX, downY);
                if (touchedPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }

                // Snaps the previous row back; resetScroll then starts a zero-length scroll from
                // 0, replacing any running close animation so it cannot move the row again.
                if (slidingView != null && 0 != slidingView.getScrollX()) {
                    slidingView.scrollTo(0, 0);
                    resetScroll();
                }
                // Child index is the adapter position minus the first visible one: touching
                // position 7 with 5 first visible gives child 2.
                View v = getChildAt(touchedPosition - getFirstVisiblePosition());
                slidingView = v.findViewById(ResourceIds.slideContent);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            int dx = (int) ev.getX() - downX;
            int dy = (int) ev.getY() - downY;

            if (null != slidingView) {
                // For example, dx 30, dy 10 and touchSlop 16 start a drag; a row left partly
                // scrolled also keeps dragging.
                if (((Math.abs(dx) > Math.abs(dy)) && Math.abs(dx) > touchSlop && 0 != slideWidth) ||
                        (slidingView.getScrollX() != 0 && slidingView.getScrollX() != slideWidth)) {
                    isDragging = true;
                }else{
                    isDragging = false;
                }
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tracker is released here and obtained again in onAttachedToWindow, so a view that
        // is detached and then reattached gets a fresh tracker.
        velocityTracker.recycle();
        velocityTracker = null;
        super.onDetachedFromWindow();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Handled here only while dragging a valid row below the visible-row limit of 5 or 7.
        if (isDragging && touchedPosition != -1 && touchedPosition<(SettingsStore.storedFlag?5:7)) {
            velocityTracker.addMovement(ev);
            int mScrollX = (int) ev.getX();
            switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Cancelling on every move keeps the ListView from scrolling vertically or firing
                // a click during the drag.
                cancelTouch(ev);
                if(slideEnabled){
                int tmpPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (openedView != null && touchedPosition != tmpPosition) {
                    closeOpenedItem();
                }
                else{
                    // Finger moving from 200 to 190 gives dx 10, and scrollBy(10) shifts the
                    // content left.
                    int dx = lastX - mScrollX;
                    // A non-negative result means the content is pulled left (toggle side); a
                    // negative one means pulled right (open side).
                    if((slidingView.getScrollX()+dx)>=0){
                        // Within slideWidth the content follows the finger one to one. Beyond it,
                        // up to 1.5 times the width, it moves at a third of the speed and fires
                        // the toggle once, and past that it stops. With slideWidth 200, a result
                        // of 250 scrolls by dx/3 and 310 does not scroll.
                        if(Math.abs(slidingView.getScrollX()+dx)> Math.abs(slideWidth)){
                            if(Math.abs(slidingView.getScrollX()+dx)> Math.abs(slideWidth)){
                                if(Math.abs(slidingView.getScrollX()+dx)>Math.abs(slideWidth*1.5)){
                                }
                                else{
                                    slidingView.scrollBy(dx/3, 0);
                                    if(!hasToggled){
                                        itemStates[touchedPosition] = !itemStates[touchedPosition];
                                        switchListener.onSwitchChanged(itemStates[touchedPosition],touchedPosition);
                                        hasToggled = true;
                                    }
                                }
                            }
                        }
                        else{
                            slidingView.scrollBy(dx, 0);
                        }
                    }
                    else{
                        // Mirrors the left side for rightward pulls, reporting onSlideOpened
                        // instead of flipping the state.
                        if(Math.abs(slidingView.getScrollX()+dx)> Math.abs(slideWidth)){
                            if(Math.abs(slidingView.getScrollX()+dx)> Math.abs(slideWidth)){
                                if(Math.abs(slidingView.getScrollX()+dx)>Math.abs(slideWidth*1.5)){
                                }
                                else{
                                    slidingView.scrollBy(dx/3, 0);
                                    if(!hasOpened){
                                        switchListener.onSlideOpened(touchedPosition);
                                        hasOpened = true;
                                    }
                                }
                            }
                        }
                        else{
                            slidingView.scrollBy(dx, 0);
                        }
                    }
                }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Release clears the drag and the once-per-gesture flags, then animates the row
                // back to zero.
                isDragging = false;
                VelocityTracker velocityTracker = this.velocityTracker;
                velocityTracker.computeCurrentVelocity(1000);
                hasToggled = false;
                hasOpened = false;
                closeOpenedItem();
                velocityTracker.clear();
                break;
            }
            // Stored for the next move's step.
            lastX = mScrollX;
            return true;
        }
        // 存在已经打开的item
        if (openedPosition != AdapterView.INVALID_POSITION) {
            // Any event while an item is open is withheld from the list's own handling.
            cancelTouch(ev);
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP) {
                closeOpenedItem();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Feeds the ListView a copy of the event as ACTION_CANCEL, keeping the pointer index, so the
     * list abandons its own gesture.
     */
    private void cancelTouch(MotionEvent ev) {
        MotionEvent cancelEv = MotionEvent.obtain(ev);
        cancelEv.setAction(MotionEvent.ACTION_CANCEL | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
        super.onTouchEvent(cancelEv);
        return;
    }

    /**
     * Starts a one-second animation to zero and clears both positions, so the next down picks a
     * row afresh; slidingView must already be set.
     */
    private void closeOpenedItem() {
        smoothScrollTo(0, 0, 1000);
        touchedPosition = AdapterView.INVALID_POSITION;
        openedPosition = touchedPosition;
        openedView = null;
    }

    /**
     * Scroller takes a start point and a delta: scrollX 150 toward 0 gives dx -150; invalidate
     * leads to computeScroll stepping it.
     */
    private void smoothScrollTo(int destX, int destY, int duration) {
        int scrollX = slidingView.getScrollX();
        int scrollY = slidingView.getScrollY();
        int dx = destX - scrollX;
        int dy = destY - scrollY;
        scroller.startScroll(scrollX, scrollY, dx, dy, duration);
        invalidate();
    }

    /**
     * Same as smoothScrollTo toward the origin, but lasting 1 ms.
     */
    private void resetScroll() {
        int scrollX = slidingView.getScrollX();
        int scrollY = slidingView.getScrollY();
        int dx = 0 - scrollX;
        int dy = 0 - scrollY;
        scroller.startScroll(scrollX, scrollY, dx, dy, 1);
        invalidate();
    }

    /**
     * Installs the receiver for toggle and open callbacks.
     */
    public void setSwitchChange(SwitchListener switchListener){
        this.switchListener = switchListener;
    }
    /**
     * Disabling leaves drag detection and cancelling in place but stops rows from moving.
     */
    public void setSlideEnable(boolean enable){
        slideEnabled = enable;
    }
}
