/*
 * Copies a collection into an array as Collection.toArray does, without relying on size() to match
 * the number of elements the iterator actually yields. Both methods allocate from the reported
 * size and fill from the iterator. They grow the array by half when more elements arrive than
 * expected and trim it when fewer arrive. The one-argument form returns Object[], while the
 * two-argument form reuses the caller's array or creates one of its component type. The static
 * block fills the string table used for null-check messages before either method runs.
 */
package welsara;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CollectionArrays {
   /**
    * Largest length ever allocated when growing; if the array is already this long and elements
    * remain, OutOfMemoryError is thrown.
    */
   private static final int MAX_SIZE = 2147483645;
   /**
    * Shared zero-length result for empty input, so callers get the same instance each time rather
    * than a fresh array.
    */
   private static final Object[] EMPTY = new Object[0];
   private static String[] strings;

   static {
      initStrings();
   }

   public static final Object[] toArray(@NotNull Collection collection) {
      Intrinsics.checkNotNull(collection, strings[0]);
      int size = collection.size();
      // A size() of zero returns EMPTY without touching the iterator.
      if (size == 0) {
         return EMPTY;
      } else {
         Iterator iterator = collection.iterator();
         if (iterator.hasNext()) {
            Object[] result = new Object[size];
            int index = 0;

            while(true) {
               result[index++] = iterator.next();
               // Array full: it is returned if the iterator is done, otherwise it is grown.
               if (index >= result.length) {
                  if (!iterator.hasNext()) {
                     return result;
                  }

                  // Grow by half, capped at the largest allowed array size
                  int newSize = index * 3 + 1 >>> 1;
                  // For example, index 10 gives 31 >>> 1 = 15. When the product wraps past 32
                  // bits, the result falls to index or below, so the length jumps to the cap
                  // instead, or the method fails if the cap is already reached.
                  if (newSize <= index) {
                     if (index >= 2147483645) {
                        throw new OutOfMemoryError();
                     }

                     newSize = 2147483645;
                  }

                  Object[] grown = Arrays.copyOf(result, newSize);
                  Intrinsics.checkNotNullExpressionValue(grown, strings[1]);
                  result = grown;
               } else if (!iterator.hasNext()) {
                  Object[] trimmed = Arrays.copyOf(result, index);
                  Intrinsics.checkNotNullExpressionValue(trimmed, strings[2]);
                  return trimmed;
               }
            }
         }

         // Reached when size() was positive but the iterator yielded nothing.
         return EMPTY;
      }
   }

   public static final Object[] toArray(@NotNull Collection collection, @Nullable Object[] array) {
      Intrinsics.checkNotNull(collection, strings[3]);
      // A null target array is rejected with NullPointerException once the collection has passed
      // its own check.
      if (array == null) {
         throw new NullPointerException();
      } else {
         int size = collection.size();
         if (size == 0) {
            // Following the Collection.toArray contract, the slot after the copied elements is set
            // to null so callers can see where the data ends; with no elements that is slot 0.
            if (array.length > 0) {
               array[0] = null;
            }

            return array;
         } else {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
               Object[] result;
               // The caller's array is reused when it can hold size() elements. Otherwise a new
               // array of the same component type is made by reflection, so the result's runtime
               // type matches the caller's.
               if (size <= array.length) {
                  result = array;
               } else {
                  Object created = Array.newInstance(array.getClass().getComponentType(), size);
                  if (created == null) {
                     throw new NullPointerException(strings[4]);
                  }

                  result = (Object[])created;
               }

               int index = 0;

               while(true) {
                  result[index++] = iterator.next();
                  if (index >= result.length) {
                     if (!iterator.hasNext()) {
                        return result;
                     }

                     // Grow by half, capped at the largest allowed array size
                     int newSize = index * 3 + 1 >>> 1;
                     if (newSize <= index) {
                        if (index >= 2147483645) {
                           throw new OutOfMemoryError();
                        }

                        newSize = 2147483645;
                     }

                     Object[] grown = Arrays.copyOf(result, newSize);
                     Intrinsics.checkNotNullExpressionValue(grown, strings[5]);
                     result = grown;
                  } else if (!iterator.hasNext()) {
                     // When the caller's array was used and elements stopped early, the slot after
                     // the last element is set to null and the same array is returned, e.g. a
                     // 5-slot array holding 3 elements gets array[3] = null.
                     if (result == array) {
                        array[index] = null;
                        return array;
                     }

                     // A reflectively created or grown array is trimmed instead, and Arrays.copyOf
                     // keeps its component type.
                     Object[] trimmed = Arrays.copyOf(result, index);
                     Intrinsics.checkNotNullExpressionValue(trimmed, strings[6]);
                     return trimmed;
                  }
               }
            } else {
               // The iterator was empty despite a positive size, so the array gets the same null
               // marker as in the empty case.
               if (array.length > 0) {
                  array[0] = null;
               }

               return array;
            }
         }
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 160525871), StringCipher.decode("", -597226827), StringCipher.decode("", 668529080), StringCipher.decode("", -1690381593), StringCipher.decode("", 195705927), StringCipher.decode("", -1518284172), StringCipher.decode("", 1065867037), StringCipher.decode("", 151228790)};
   }
}
