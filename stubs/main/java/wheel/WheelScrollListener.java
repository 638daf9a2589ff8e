/*
 * Stand-in for the kankan wheel library's OnWheelClickedListener under the name wheel.WheelScrollListener:
 * the listener wheellistener.WheelClickListener, whose method its implementers write either as
 * onItemClicked or as onItemSelected.
 */
package wheel;

import kankan.wheel.widget.WheelView;
import wheellistener.WheelClickListener;

public interface WheelScrollListener extends WheelClickListener {

    @Override
    default void onItemClicked(WheelView wheel, int itemIndex) {
        onItemSelected(wheel, itemIndex);
    }

    default void onItemSelected(WheelView wheel, int itemIndex) {
    }
}
