/*
 * A ListView whose timer rows can be dragged sideways to toggle a switch or report a slide.
 * dispatchTouchEvent records the down point, finds the touched row's slideView child and decides
 * on each move whether the gesture is horizontal. onTouchEvent then scrolls that child and cancels
 * the list's own handling. On release it animates the child back to zero through the Scroller,
 * which computeScroll drives frame by frame. setAdapter wraps the adapter in SlideAdapterWrapper,
 * which builds the rows and supplies menuWidth and menuHeight.
 */
package com.evmelin.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import app.resources.ResourceIdsA;
import app.schedule.SettingsStore;

public class TimerListView extends ListView {

	/**
	 * Platform minimum distance in pixels before a move counts as a drag.
	 */
	private int touchSlop;
	Context context;

	private boolean isHorizontalDrag;
	private Scroller scroller;
	private int downX;
	private int lastX;
	private int downY;
	private View slidingView;
	SlideMenu menuView;
	boolean[] switchStates;
	private int touchedPosition;
	private int openPosition;
	private View openItemView;
	/**
	 * Keep each listener callback to at most one call per gesture; cleared on a horizontal drag's
	 * ACTION_UP.
	 */
	private boolean switchNotified = false;
	private boolean slideNotified = false;
	private boolean slideEnabled = true;

	private VelocityTracker velocityTracker;
	int menuWidth, menuHeight;

	private void initialize(Context context) {
		this.context = context;
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		scroller = new Scroller(context);
		velocityTracker = VelocityTracker.obtain();
		// -1 means no row is being touched.
		touchedPosition = -1;
		openPosition = touchedPosition;
		openItemView = null;
		slideEnabled = true;

		// One switch state per timer row, all off initially
		if (SettingsStore.storedFlag) {
			switchStates = new boolean[6];
		} else {
			switchStates = new boolean[8];
		}
	}

	/**
	 * index must lie within switchStates, which has 6 or 8 entries.
	 */
	public void setSwitchState(int index, boolean checked) {

		switchStates[index] = checked;
	}

	@Override
	public void setAdapter(ListAdapter arg0) {
		super.setAdapter(new SlideAdapterWrapper(this, arg0));
	}

	public TimerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	/** {@inheritDoc} */
	@Override
	public void computeScroll() {
		// While an animation runs, moves the sliding row and requests another frame until the
		// Scroller finishes.
		if (scroller.computeScrollOffset()) {
			slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int x;
		int y;
		View view;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			lastX = downX;
			isHorizontalDrag = false;
			if (openItemView == null) {
				touchedPosition = pointToPosition(downX, downY);

				if (touchedPosition == ListView.INVALID_POSITION) {
					return super.dispatchTouchEvent(ev);
				}

				// A previous row left scrolled is snapped back before a new row is chosen.
				if (slidingView != null && slidingView.getScrollX() != 0) {
					slidingView.scrollTo(0, 0);
					animateReset();
				}
				// Child indexes are relative to the first visible row: position 7 with first
				// visible 5 is child 2.
				view = getChildAt(touchedPosition
						- getFirstVisiblePosition());
				slidingView = view.findViewById(ResourceIdsA.slideView);

			}
			break;
		case MotionEvent.ACTION_MOVE:
			x = (int) ev.getX();
			x -= downX;
			y = (int) ev.getY();
			y -= downY;

			// A mostly horizontal move, or a row left half-open, starts a slide
			if (slidingView != null) {
				// For example, dx 30, dy 10 and slop 16 start a drag; a row resting between 0 and
				// menuWidth also keeps dragging.
				if ((Math.abs(x) > Math.abs(y) && Math.abs(x) > touchSlop && menuWidth != 0)
						|| (slidingView.getScrollX() != 0 && slidingView
								.getScrollX() != menuWidth)) {
					isHorizontalDrag = true;
				} else {
					isHorizontalDrag = false;
				}
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	// Passes a cancel copy of the event to the list so it drops its own handling of the gesture
	private void sendCancelEvent(MotionEvent ev) {
		MotionEvent cancelEvent = MotionEvent.obtain(ev);
		// Keeps the pointer index bits so multi-touch events cancel the right pointer.
		cancelEvent.setAction(MotionEvent.ACTION_CANCEL
				| (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		super.onTouchEvent(cancelEvent);
	}

	/** {@inheritDoc} */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onDetachedFromWindow() {
		// The tracker is released here and obtained again in onAttachedToWindow.
		velocityTracker.recycle();
		velocityTracker = null;
		super.onDetachedFromWindow();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ListView#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isHorizontalDrag) {
			// Only the first 5 or 7 rows slide, matching the rows the wrapper shows.
			if (touchedPosition != -1
					&& touchedPosition < (SettingsStore.storedFlag ? 5 : 7)) {

				velocityTracker.addMovement(ev);
				int moveX = (int) ev.getX();

				switch (ev.getAction()) {
				case MotionEvent.ACTION_MOVE:
					sendCancelEvent(ev);
					if (slideEnabled) {
						int position = pointToPosition((int) ev.getX(), (int) ev.getY());
						// Moving onto another row while one is open closes it instead of
						// scrolling.
						if (openItemView != null && touchedPosition != position) {
							closeOpenItem();
						} else {

							// deltaX is positive when the finger moves left: with lastX 200, moveX
							// 180, scrollX 95 and menuWidth 100, the target is 115, within 150, so
							// the row moves 6 px and the switch flips once.
							int deltaX = lastX - moveX;
							int scroller = slidingView.getScrollX();
							int currentScorller = scroller + deltaX;
							// Past the menu width the row moves at a third of the finger speed,
							// up to one and a half menu widths
							if (currentScorller >= 0) {
								if (Math.abs(currentScorller) > Math
										.abs(menuWidth)) {
									if (Math.abs(currentScorller) > Math
											.abs(menuWidth)) {
										if (Math.abs(currentScorller) <= Math
												.abs(menuWidth * 1.5)) {
											slidingView.scrollBy(deltaX / 3, 0);

											if (!switchNotified) {
												switchStates[touchedPosition] = !switchStates[touchedPosition];
												// The listener must be set before a drag passes the
												// menu width, as it is called without a null check.
												listener.onItemChecked(
														switchStates[touchedPosition],
														touchedPosition);
												switchNotified = true;
											}
										}
									}
								} else
									slidingView.scrollBy(deltaX, 0);
							} else {
								if (Math.abs(currentScorller) > Math
										.abs(menuWidth)) {
									if (Math.abs(currentScorller) > Math
											.abs(menuWidth)) {
										if (Math.abs(currentScorller) <= Math
												.abs(menuWidth * 1.5)) {
											slidingView.scrollBy(deltaX / 3, 0);

											if (!slideNotified) {
												// A rightward drag past the menu width reports a
												// slide once per gesture.
												listener.onItemSlid(touchedPosition);
												slideNotified = true;
											}

										}

									}
								} else
									slidingView.scrollBy(deltaX, 0);
							}
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					// Release clears the gesture flags so the next drag can notify again, then
					// scrolls the row home.
					isHorizontalDrag = false;
					velocityTracker.computeCurrentVelocity(1000);
					switchNotified = false;
					slideNotified = false;
					closeOpenItem();
					velocityTracker.clear();
					break;
				default:
					break;
				}
				// Updated on every event so each move scrolls only by the distance since the
				// previous one.
				lastX = moveX;
				return true;
			}
		}
		if (openPosition != -1) {
			sendCancelEvent(ev);
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				closeOpenItem();
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	public interface SwitchListener {
		void onItemChecked(boolean checked, int position);

		void onItemSlid(int position);
	}

	SwitchListener listener;

	public void setSwitchChange(SwitchListener onItemClickListener) {

		listener = onItemClickListener;
	}

	public void setSlideEnable(boolean enable) {

		slideEnabled = enable;
	}

	/**
	 * Scrolls back over 1000 ms; slidingView is kept so computeScroll can finish the animation.
	 */
	private void closeOpenItem() {
		smoothScrollTo(0, 0, 1000);
		touchedPosition = -1;
		openPosition = touchedPosition;
		openItemView = null;
	}

	private void animateReset() {
		View view = slidingView;
		int x = view.getScrollX();
		int y = view.getScrollY();
		// A 1 ms duration makes the reset effectively immediate.
		scroller.startScroll(x, y, 0 - x, 0 - y, 1);
		invalidate();
	}

	private void smoothScrollTo(int xValue, int yValue, int duration) {
		int x = slidingView.getScrollX();
		int y = slidingView.getScrollY();
		scroller.startScroll(x, y, xValue - x, yValue - y, duration);
		invalidate();
	}
}
