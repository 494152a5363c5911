/*
 * An arithmetic progression of ints from start to a normalised end, moving by a nonzero step. The
 * constructor stores the end that ProgressionMath.computeEnd returns for the given inclusive
 * bound. Iteration delegates to an IteratorWrapper built from the three fields. Whether the
 * progression is empty depends on the sign of step, and all empty progressions compare equal and
 * hash alike.
 */
package welsara;

import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

public class IntProgression implements Iterable, EmptyMarker {
   private final int start;
   private final int end;
   private final int step;
   protected static final TripleFactory EMPTY;
   private static String[] strings;

   static {
      initStrings();
      EMPTY = new TripleFactory(null);
   }

   public final int getStart() {
      return this.start;
   }

   public final int getEnd() {
      return this.end;
   }

   public final int getStep() {
      return this.step;
   }

   public RangeIterator createIterator() {
      return (RangeIterator)(new IteratorWrapper(this.start, this.end, this.step));
   }

   @Override
   public Iterator iterator() {
      return (Iterator)this.createIterator();
   }

   public boolean isEmpty() {
      // Example: start 5, end 1 is empty with step 1 but not with step -1.
      return this.step > 0 ? this.start > this.end : this.start < this.end;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Two empty progressions are equal whatever their fields are; otherwise all three fields
      // must match.
      if (other instanceof IntProgression && (this.isEmpty() && ((IntProgression)other).isEmpty() || this.start == ((IntProgression)other).start && this.end == ((IntProgression)other).end && this.step == ((IntProgression)other).step)) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Empty progressions share -1 so the hash stays consistent with equals. Example: 1, 3, step
      // 1 gives 31 * (31 + 3) + 1 = 1055.
      return this.isEmpty() ? -1 : 31 * (31 * this.start + this.end) + this.step;
   }

   @Override
   public String toString() {
      // A descending progression prints the negated step, so the step shown is always positive.
      return this.step > 0 ? this.start + strings[0] + this.end + strings[1] + this.step : this.start + strings[2] + this.end + strings[3] + -this.step;
   }

   public IntProgression(int start, int endInclusive, int step) {
      super();
      // A zero step could never advance.
      if (step == 0) {
         throw new IllegalArgumentException(strings[4]);
      } else if (step == Integer.MIN_VALUE) {
         throw new IllegalArgumentException(strings[5]);
      } else {
         this.start = start;
         this.end = ProgressionMath.computeEnd(start, endInclusive, step);
         this.step = step;
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1292544489), StringDecoder.decode("", 543715512),
            StringDecoder.decode("", -1899086264),
            StringDecoder.decode("", 969592550),
            StringDecoder.decode("",
            -234797750),
            StringDecoder.decode("",
            2067093817)};
   }
}
