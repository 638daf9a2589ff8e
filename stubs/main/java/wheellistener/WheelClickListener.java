/*
 * Stand-in for the kankan wheel library's OnWheelClickedListener (not on the build's class path): told
 * when the user taps an item of a WheelView other than the centre one. The same listener is imported as
 * wheel.WheelScrollListener and wheellisteners.WheelScrollListener, which extend this one.
 */
package wheellistener;

import kankan.wheel.widget.WheelView;

public interface WheelClickListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
