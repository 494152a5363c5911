/*
 * Walks an object array from front to back as a read-only iterator, with a cursor that moves
 * forward one step per successful next call. The constructor rejects a null array, and remove
 * always throws.
 */
package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

final class ArrayIterator implements Iterator, Indexed {
   private int index;
   private final Object[] array;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public boolean hasNext() {
      return this.index < this.array.length;
   }

   @Override
   public Object next() {
      try {
         return this.array[this.index++];
      } catch (ArrayIndexOutOfBoundsException e) {
         // The post-increment has already moved the cursor past the end, so stepping it back keeps
         // index at array.length and hasNext stays false after any number of failed calls.
         --this.index;
         throw new NoSuchElementException(e.getMessage());
      }
   }

   public ArrayIterator(@NotNull Object[] array) {
      ObjectUtils.checkNotNull(array, strings[0]);
      this.array = array;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException(strings[1]);
   }

   private static final void initStrings() {
      strings = new String[]{
              StringDecoder.decode("", -1834844031),
              StringDecoder.decode("", -719160765)
      };
   }
}
