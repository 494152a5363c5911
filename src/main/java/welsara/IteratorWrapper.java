/*
 * Yields ints from first toward last by step, ending after the element equal to last.
 */
package welsara;

import java.util.NoSuchElementException;

/** Walks a progression from first to last by step. */
final class IteratorWrapper extends RangeIterator implements IndexIterator {
   private final int step;
   private final int finalElement;
   private boolean hasNext;
   private int next;

   IteratorWrapper(int first, int last, int step) {
      this.step = step;
      this.finalElement = last;
      // When first is already past last in the step's direction, the iterator is empty and next is
      // parked at last, so the first nextInt throws.
      this.hasNext = step > 0 ? first <= last : first >= last;
      this.next = this.hasNext ? first : last;
   }

   @Override
   public boolean hasNext() {
      return this.hasNext;
   }

   @Override
   public int nextInt() {
      int value = this.next;
      // The end is found by equality: first 1, last 7, step 3 gives 1, 4, 7, then hasNext is
      // false.
      if (value == this.finalElement) {
         if (!this.hasNext) {
            throw new NoSuchElementException();
         }
         this.hasNext = false;
      } else {
         this.next += this.step;
      }
      return value;
   }
}
