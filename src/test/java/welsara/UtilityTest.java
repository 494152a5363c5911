/*
 * Checks small helpers: integer ranges and stepped progressions read through their int iterator, a
 * regex wrapper's split and whole-string match, and a value computed on its first read and then
 * kept.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class UtilityTest {
   /**
    * Reads each value through RangeIterator.nextInt, so the cast fails if a range hands back any
    * other iterator.
    */
   private static List<Integer> values(Iterable range) {
      List<Integer> out = new ArrayList<>();
      Iterator iterator = range.iterator();
      while (iterator.hasNext()) {
         out.add(((RangeIterator) iterator).nextInt());
      }
      return out;
   }

   @Test
   void rangesCountTheirPlaceholdersAndStopAtTheLastReachableStep() {
      // the insert builder appends one placeholder per value of IntRange(0, commas)
      assertEquals(List.of(0, 1, 2), values(new IntRange(0, 2)));
      // A progression stops at the last value that does not pass the end. From 1 by 2 it gives 1,
      // 3, 5, because 7 would pass 6. From 5 by -3 it keeps 2, because -1 would pass 1.
      assertEquals(List.of(1, 3, 5), values(new IntProgression(1, 6, 2)));
      assertEquals(List.of(5, 2), values(new IntProgression(5, 1, -3)));
      assertTrue(new IntRange(3, 2).isEmpty());
      assertEquals(List.of(), values(new IntRange(3, 2)));
   }

   @Test
   void regexSplitKeepsTrailingPartsAndHonoursTheLimit() {
      RegexPattern space = new RegexPattern(" +");
      // With limit 0 the trailing empty part is kept, unlike String.split. With limit 2,
      // everything after the first match stays whole.
      assertEquals(List.of("a", "b", ""), space.split("a b ", 0));
      assertEquals(List.of("key", "two words"), space.split("key two words", 2));
      assertEquals(List.of("single"), space.split("single", 0));
      assertTrue(new RegexPattern("12[0-9.]*").matches("127.0.0.1"));
      assertFalse(new RegexPattern("12[0-9.]*").matches("x127.0.0.1"));
   }

   @Test
   void lazyValueComputesOnce() {
      AtomicInteger calls = new AtomicInteger();
      LazyValue lazy = new LazyValue(new NullaryProvider() {
         @Override
         public Object get() {
            return calls.incrementAndGet();
         }
      });
      assertFalse(lazy.isInitialized());
      // The second read returns the kept 1 without calling the provider again, which the call
      // count of 1 confirms.
      assertEquals(1, lazy.getValue());
      assertEquals(1, lazy.getValue());
      assertEquals(1, calls.get());
      assertTrue(lazy.isInitialized());
   }
}
