/*
 * Single-method callback carrying a switch's new on/off state.
 */
package app.widgets;

/**
 * Told when the user flips the switch of a SwitchRow or ToggleRow; opened is the switch's state.
 */
public interface ToggleListener {
    void onToggled(boolean opened);
}
