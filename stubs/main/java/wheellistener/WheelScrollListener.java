/*
 * Stand-in for the kankan wheel library's OnWheelScrollListener (not on the build's class path): told when
 * a WheelView starts scrolling and when it has stopped on an item. The same listener is imported as
 * wheel.WheelChangedListener and wheellisteners.WheelChangedListener, which extend this one.
 */
package wheellistener;

import kankan.wheel.widget.WheelView;

public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
