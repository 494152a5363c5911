package welsara;

/** Whether a punishment holds now: active and its time not run out. */
final class ExpiryCheck {
   private ExpiryCheck() {
   }

   public static boolean isActive(Punishment punishment) {
      return punishment.isActive() && !punishment.isExpired(System.currentTimeMillis());
   }
}
