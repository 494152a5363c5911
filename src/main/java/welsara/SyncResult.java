package welsara;

/** The result the start-up banner takes from the version check: the value, its message and a status text. */
final class SyncResult {
   private final Object version;
   private final String message;
   private final String status;

   SyncResult(Object version, String message, String status) {
      this.version = version;
      this.message = message;
      this.status = status;
   }

   public Object getVersion() {
      return this.version;
   }

   public String getMessage() {
      return this.message;
   }
}
