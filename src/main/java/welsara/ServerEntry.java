package welsara;

/** The servers table row under the name the database module uses. */
final class ServerEntry extends ServerInfo {
   ServerEntry(long id, String name, String identifier) {
      super(id, name, identifier);
   }

   private Object source;
   private Object target;

   /** The start-up banner's version check value and message, kept with this server's row. */
   public void setSource(Object source) {
      this.source = source;
   }

   public void setTarget(Object target) {
      this.target = target;
   }
}
