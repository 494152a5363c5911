/*
 * A progression with a fixed step of 1, so it is empty exactly when start > end. Equality and
 * hashing ignore step because it is always 1, and a shared empty instance 1..0 is exposed through
 * getEmpty.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

public final class IntRange extends IntProgression implements BoundedRange {
   private static final IntRange EMPTY;
   protected static final IntRangeCompanion Companion;
   private static String[] strings;

   static {
      initStrings();
      Companion = new IntRangeCompanion(null);
      // Created last in the static initializer, after the strings and Companion are set.
      EMPTY = new IntRange(1, 0);
   }

   public Integer getStartBoxed() {
      return this.getStart();
   }

   public Integer getEndBoxed() {
      return this.getEnd();
   }

   @Override
   public boolean isEmpty() {
      // Overrides the sign-based test, since the step here is always positive.
      return this.getStart() > this.getEnd();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (other instanceof IntRange && (this.isEmpty() && ((IntRange)other).isEmpty() || this.getStart() == ((IntRange)other).getStart() && this.getEnd() == ((IntRange)other).getEnd())) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Example: 1..3 hashes to 31 * 1 + 3 = 34; every empty range hashes to -1, matching equals.
      return this.isEmpty() ? -1 : 31 * this.getStart() + this.getEnd();
   }

   @Override
   public String toString() {
      // strings[0] is the separator placed between the two bounds.
      return this.getStart() + strings[0] + this.getEnd();
   }

   public IntRange(int start, int endInclusive) {
      super(start, endInclusive, 1);
   }

   public static final IntRange getEmpty() {
      return EMPTY;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1645033207)};
   }
}
