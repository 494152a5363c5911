/*
 * Provides pair, which builds a new SqlPair from two values kept in the given order.
 */
package welsara;

final class SqlClauses {
   private static String[] strings;

   static {
      initStrings();
   }

   public static final SqlPair pair(Object first, Object second) {
      return new SqlPair(first, second);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -1606012546), StringCipher.decode("", 229545396)};
   }
}
