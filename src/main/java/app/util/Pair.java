/*
 * An immutable pair of two possibly null objects with value equality over both members.
 */
package app.util;

import androidx.appcompat.widget.u0_2;

import crypto.StringDecoder;

public class Pair {
   public final Object first;
   public final Object second;

   public Pair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public boolean equals(Object object) {
      if(!(object instanceof Pair)) {
         return false;
      } else {
         Pair other = (Pair)object;
         // Both members must compare equal through TimeRange.objectsEqual.
         return !TimeRange.objectsEqual(other.first, this.first)?false:TimeRange.objectsEqual(other.second, this.second);
      }
   }

   @Override
   public int hashCode() {
      int firstHash;
      if(this.first == null) {
         firstHash = 0;
      } else {
         firstHash = this.first.hashCode();
      }

      int secondHash = 0;
      if(this.second != null) {
         secondHash = this.second.hashCode();
      }

      // XOR makes a pair and its swap hash alike, and two equal non-null members hash to 0.
      return firstHash ^ secondHash;
   }

   @Override
   public String toString() {
      int seed = StringDecoder.seed();
      // The prefix comes from StringDecoder.decode; the two members follow, separated by a space
      // and closed with a brace.
      String prefix = StringDecoder.decode(seed * 5 % seed != 0 ? u0_2.b(64, "") : "Tdous", 4);
      return (new StringBuilder()).append(prefix).append(this.first).append(" ").append(this.second).append("}").toString();
   }
}
