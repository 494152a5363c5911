package welsara;

/** An int a lambda can change. */
final class IntRef {
   public int value;
}
