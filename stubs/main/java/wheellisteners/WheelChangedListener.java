/*
 * Stand-in for the kankan wheel library's OnWheelScrollListener under the name
 * wheellisteners.WheelChangedListener: the same listener as wheellistener.WheelScrollListener.
 */
package wheellisteners;

public interface WheelChangedListener extends wheellistener.WheelScrollListener {
}
