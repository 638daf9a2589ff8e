/*
 * Stand-in for the kankan wheel library's OnWheelClickedListener under the name wheel.WheelScrollListener:
 * the same listener as wheellistener.WheelClickListener.
 */
package wheel;

import wheellistener.WheelClickListener;

public interface WheelScrollListener extends WheelClickListener {
}
