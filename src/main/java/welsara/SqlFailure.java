package welsara;

/** Thrown where the code reaches a case it has no branch for (a platform it does not know, a task without work). */
final class SqlFailure {
   private SqlFailure() {
   }

   public static Object fail() {
      throw new IllegalStateException();
   }

   public static void raise() {
      fail();
   }

   public static void failure() {
      fail();
   }
}
