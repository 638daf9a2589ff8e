/*
 * Single-method callback that receives the ListRow that was notified.
 */
package app.widgets;

/**
 * Told when the user picks a list row (ListRow.notifyListener, from the list's item click).
 */
public interface ItemClickCallback {
    void onRowNotified(ListRow row);
}
