package welsara;

/** SqlFailure under the name one command module uses. */
final class Failures {
   private Failures() {
   }

   public static Object fail() {
      return SqlFailure.fail();
   }
}
