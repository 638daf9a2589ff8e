/*
 * Appends a short identity for an object: its class's simple name, an opening brace, and its
 * identity hash code in hex; null gets a fixed decoded text.
 */
package app.util;

import crypto.StringDecoder;

public abstract class IdentityFormat {
   public static void appendIdentity(Object object, StringBuilder builder) {
      String text;
      if(object == null) {
         int seed = StringDecoder.seed();
         text = StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 14) : "", 10);
      } else {
         text = object.getClass().getSimpleName();
         if(text.length() <= 0) {
            // Anonymous classes have an empty simple name, so the part after the last dot of the
            // full name is used, as "a.b.Outer$1" becomes "Outer$1".
            text = object.getClass().getName();
            int lastDot = text.lastIndexOf('.');
            if(lastDot > 0) {
               text = text.substring(lastDot + 1);
            }
         }

         builder.append(text);
         builder.append('{');
         // No closing brace is added here.
         text = Integer.toHexString(System.identityHashCode(object));
      }

      builder.append(text);
   }
}
