package welsara;

/** On a Velocity proxy: the proxy's plug-ins. The Velocity API is not in this build yet, so none is found. */
final class ProxyHooks {
   static final ProxyHooks instance = new ProxyHooks();

   private ProxyHooks() {
   }

   public boolean isAvailable() {
      return false;
   }

   public Object getPlugin(String name) {
      return null;
   }
}
