/*
 * Returns an iterable's size when it is a Collection and otherwise a default supplied by the
 * caller. It first null-checks the argument with a message taken from a string table filled when
 * the class loads.
 */
package welsara;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

class CollectionUtils extends IterablesBase {
   private static String[] strings;

   static {
      initStrings();
   }

   public static final int sizeOrDefault(@NotNull Iterable iterable, int defaultSize) {
      ObjectUtils.checkNotNull(iterable, strings[1]);
      // Only a Collection reports its size without being walked: a three-element List gives 3,
      // while a plain Iterable with defaultSize 10 gives 10 and is never traversed.
      return iterable instanceof Collection?((Collection)iterable).size():defaultSize;
   }

   private static final void initStrings() {
      strings = new String[]{
              StringDecoder.decode("", 837687169),
              StringDecoder.decode("", 1735441608),
              StringDecoder.decode("", -705637229),
              StringDecoder.decode("", -1189558519),
              StringDecoder.decode("", -528465736),
              StringDecoder.decode("", 808119611),
              StringDecoder.decode("", 1039778786)
      };
   }
}
