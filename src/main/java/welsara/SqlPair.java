package welsara;

/** A table and a number of its rows (or any key and its value), as SqlClauses.pair makes them. */
final class SqlPair extends Pair<Object, Object> {
   SqlPair(Object first, Object second) {
      super(first, second);
   }

   public Object getCount() {
      return this.getSecond();
   }

   public Object getValue() {
      return this.getCount();
   }
}
