/*
 * Static helpers that pass the given maximum scroll offsets unchanged to an AccessibilityRecord.
 */
package app.span;

import android.view.accessibility.AccessibilityRecord;

public abstract class ScrollRecordUtil {
  public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int i) {
    accessibilityRecord.setMaxScrollX(i);
  }

  public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int i) {
    accessibilityRecord.setMaxScrollY(i);
  }
}
