package welsara;

/** What is known of a server's updates. */
final class ServerLink {
   /** The newer version the update check found: none, the check's address being hidden (see Updater). */
   public String getUpdate() {
      return null;
   }
}
