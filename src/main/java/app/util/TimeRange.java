/*
 * Static helper class that only wraps Objects.equals, so two nulls count as equal and a single
 * null counts as unequal.
 */
package app.util;

import java.util.Objects;

/** The null-safe equality that Pair compares its halves with. */
public final class TimeRange {
   private TimeRange() {
   }

   public static boolean objectsEqual(Object first, Object second) {
      return Objects.equals(first, second);
   }
}
