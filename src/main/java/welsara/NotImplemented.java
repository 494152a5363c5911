package welsara;

final class NotImplemented {
   /** Never returns: always throws a FatalError. */
   public static Void raise() {
      throw new FatalError();
   }
}
