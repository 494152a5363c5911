package welsara;

final class ServerEnvironment {
   /** Whether the server is a Folia server (its regions run on their own threads). */
   static boolean isFolia() {
      try {
         Class.forName("io.papermc.paper.threadedregions.RegionizedServer");
         return true;
      } catch (ClassNotFoundException e) {
         return false;
      }
   }

   /** Whether what is read on the main thread may be read from another: on Folia, which has none. */
   static boolean allowsOffMainThread() {
      return isFolia();
   }

   /** Whether a plugin message may go out from the thread that asks (not on Folia). */
   static boolean isAsyncAvailable() {
      return !isFolia();
   }

   /** The message as the proxy gets it. */
   static String mapName(String message) {
      return message;
   }

   /** Whether the running plug-in is on a proxy. */
   static boolean isProxy() {
      return GlobalState.isEnabled() && GlobalState.getHandler().getServerType() != 0;
   }
}
