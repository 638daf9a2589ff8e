/*
 * Stand-in for the kankan wheel library's OnWheelScrollListener under the name wheel.WheelChangedListener:
 * the same listener as wheellistener.WheelScrollListener.
 */
package wheel;

public interface WheelChangedListener extends wheellistener.WheelScrollListener {
}
