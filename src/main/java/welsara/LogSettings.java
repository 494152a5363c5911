package welsara;

/**
 * The settings the plug-in keeps of the server it runs on (each start puts them in the platform's registry under
 * a hidden key). What sets the static enabled is missing from this build: it stays null.
 */
final class LogSettings {
   static Object enabled;
   private final boolean onlineMode;

   LogSettings(boolean onlineMode) {
      this.onlineMode = onlineMode;
   }

   /** Whether the server checks its players' accounts (their ids are then not made from their names). */
   public boolean isOnlineMode() {
      return this.onlineMode;
   }
}
