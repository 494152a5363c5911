package welsara;

final class SqlPair extends Tuple {
   SqlPair(Object first, Object second) {
      super(first, second);
   }
}
