package welsara;

final class SqlDialect extends DatabaseDialect {
   /** Logs a line of the database module through the running plug-in. */
   public void log(String message) {
      GlobalState.getHandler().log(message);
   }

   /** The array helpers the argument parsers call through this class. */
   public static <T> T getArg(T[] array, int index) {
      return EmptyLists.getOrNull(array, index);
   }

   public static <T> T getOrNull(T[] array, int index) {
      return EmptyLists.getOrNull(array, index);
   }

   public static <T> T firstOrNull(T[] array) {
      return EmptyLists.firstOrNull(array);
   }

   public static java.util.HashSet toHashSet(char[] chars) {
      java.util.HashSet set = new java.util.HashSet();
      for (char c : chars) {
         set.add(Character.valueOf(c));
      }
      return set;
   }
}
