/*
 * Immutable holder for three object references. It offers both getters and componentN accessors,
 * value-based equals and hashCode that accept nulls, and a parenthesised toString.
 */
package welsara;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class Triple2 implements Serializable {
   private final Object first;
   private final Object second;
   private final Object third;
   private static String[] strings;

   static {
      initStrings();
   }

   public String toString() {
      // strings[0] and strings[1] are the separators between the first and second and between the
      // second and third elements.
      return new StringBuilder().append('(').append(this.first).append(strings[0]).append(this.second).append(strings[1]).append(this.third).append(')')
            .toString();
   }

   public final Object getFirst() {
      return this.first;
   }

   public final Object getSecond() {
      return this.second;
   }

   public final Object getThird() {
      return this.third;
   }

   public Triple2(Object first, Object second, Object third) {
      super();
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public final Object component1() {
      return this.first;
   }

   public final Object component2() {
      return this.second;
   }

   public final Object component3() {
      return this.third;
   }

   public int hashCode() {
      Object value = this.first;
      // Null elements count as 0. Example: hashes 1, 2 and 3 give ((1 * 31 + 2) * 31) + 3 = 1026.
      int firstHash = (value != null ? value.hashCode() : 0) * 31;
      value = this.second;
      int secondHash = (firstHash + (value != null ? value.hashCode() : 0)) * 31;
      value = this.third;
      return secondHash + (value != null ? value.hashCode() : 0);
   }

   public boolean equals(@Nullable Object other) {
      // A reference to the same object is equal without comparing fields.
      if (this != other) {
         if (other instanceof Triple2) {
            Triple2 triple = (Triple2)other;
            // The elements are compared in order, and the comparison stops at the first pair that
            // differs.
            if (Checks.areEqual(this.first, triple.first) && Checks.areEqual(this.second, triple.second) && Checks.areEqual(this.third, triple.third)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1806077774), StringDecoder.decode("", -1890323965)};
   }
}
