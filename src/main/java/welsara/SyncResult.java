package welsara;

/**
 * The servers table row under the name the message module and the commands use (the current server's row).
 * The start-up banner makes one of the version check: its value as the id, its message as the name; the
 * current server's row keeps them as its source and target.
 */
class SyncResult extends ServerInfo {
   private Object source;
   private Object target;

   SyncResult(long id, String name, String identifier) {
      super(id, name, identifier);
   }

   public final long getVersion() {
      return this.getId();
   }

   public final String getMessage() {
      return this.getName();
   }

   public final void setSource(Object source) {
      this.source = source;
   }

   public final void setTarget(Object target) {
      this.target = target;
   }

   public final long getValue() {
      return this.getVersion();
   }

   public final boolean isWarning() {
      return this.getVersion() <= 0L;
   }

   public final Object getSource() {
      return this.source;
   }

   public final Object getStatus() {
      return this.target;
   }
}
