/*
 * Reverses a list in place with Collections.reverse after a null check whose message comes from a
 * thirteen-entry string table built when the class loads.
 */
package welsara;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class ListUtils3 extends StringTableBase {
   private static String[] strings5;

   static {
      // The table has to be filled before reverse can run, because the null check reads entry 5
      // from it.
      initStrings();
   }

   public static final void reverse(@NotNull List list) {
      ObjectUtils.checkNotNull(list, strings5[5]);
      // The caller's list is changed directly, so an unmodifiable list makes Collections.reverse
      // throw UnsupportedOperationException.
      Collections.reverse(list);
   }

   private static final void initStrings() {
      strings5 = new String[]{
              StringDecoder.decode("", 1916460366),
              StringDecoder.decode("", 1036070861),
              StringDecoder.decode("", 1200079304),
              StringDecoder.decode("", -1717064757),
              StringDecoder.decode("", -1637616417),
              StringDecoder.decode("", -30417756),
              StringDecoder.decode("", -2110869964),
              StringDecoder.decode("", 630106300),
              StringDecoder.decode("", -1554483933),
              StringDecoder.decode("", -1804234759),
              StringDecoder.decode("", -1449565638),
              StringDecoder.decode("", -558481952),
              StringDecoder.decode("", 798809343)
      };
   }
}
