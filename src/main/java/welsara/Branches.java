package welsara;

final class Branches {
   /** A branch no value can reach. */
   public static void unreachable() {
      throw new IllegalStateException();
   }
}
