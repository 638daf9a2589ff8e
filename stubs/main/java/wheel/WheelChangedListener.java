/*
 * Stand-in for the kankan wheel library's OnWheelScrollListener under the name wheel.WheelChangedListener:
 * the listener wheellistener.WheelScrollListener, whose methods its implementers write either as
 * onScrollingStarted/onScrollingFinished or as onChangeStarted/onChangeFinished.
 */
package wheel;

import kankan.wheel.widget.WheelView;

public interface WheelChangedListener extends wheellistener.WheelScrollListener {

    @Override
    default void onScrollingStarted(WheelView wheel) {
        onChangeStarted(wheel);
    }

    @Override
    default void onScrollingFinished(WheelView wheel) {
        onChangeFinished(wheel);
    }

    default void onChangeStarted(WheelView wheel) {
    }

    default void onChangeFinished(WheelView wheel) {
    }
}
