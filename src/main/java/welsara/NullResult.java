package welsara;

/** The result set of a query that was not run: no rows. */
final class NullResult {
   public static Object get() {
      return new EmptyResultSet();
   }
}
