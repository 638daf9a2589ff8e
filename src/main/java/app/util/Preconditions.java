/*
 * Argument checks that return the value unchanged when it passes and throw otherwise.
 */
package app.util;

public abstract class Preconditions {
   public static int checkNonNegative(int value) {
      if(value < 0) {
         // Zero passes; only negative values are rejected.
         throw new IllegalArgumentException();
      } else {
         return value;
      }
   }

   public static Object requireNonNull(Object object) {
      if(object == null) {
         throw new NullPointerException();
      } else {
         return object;
      }
   }

   public static Object requireNonNull(Object object, Object message) {
      if(object == null) {
         // The message is turned into text with String.valueOf, so a null message becomes "null".
         throw new NullPointerException(String.valueOf(message));
      } else {
         return object;
      }
   }
}
