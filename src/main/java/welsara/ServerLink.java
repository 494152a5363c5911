package welsara;

/** What is known of a server's updates: the plug-in holds one, which its update check (Updater) fills. */
final class ServerLink {
   private volatile String update;

   /** The newer version the update check found, or null. */
   public String getUpdate() {
      return this.update;
   }

   public void setUpdate(String update) {
      this.update = update;
   }
}
