package welsara;

/**
 * Hands out one shared UpdateResult, so every none() call returns the same object.
 */
final class UpdateResults {
   private static final UpdateResult NONE = new UpdateResult();

   public static UpdateResult none() {
      return NONE;
   }
}
