/*
 * Stand-in for the kankan wheel library's OnWheelClickedListener under the name
 * wheellisteners.WheelScrollListener: the same listener as wheel.WheelScrollListener.
 */
package wheellisteners;

public interface WheelScrollListener extends wheel.WheelScrollListener {
}
