package welsara;

import com.velocitypowered.api.proxy.ProxyServer;

/** On a Velocity proxy: the proxy's plug-ins (the twin of Permissions on BungeeCord). */
final class ProxyHooks {
   static final ProxyHooks instance = new ProxyHooks();

   private ProxyHooks() {
   }

   private static ProxyServer proxy() {
      return GlobalState.getHandler() instanceof VelocityPlugin ? ((VelocityPlugin) GlobalState.getHandler()).getProxy() : null;
   }

   public boolean isAvailable() {
      return proxy() != null;
   }

   /** The proxy's plug-in of this id, or null. */
   public Object getPlugin(String name) {
      return proxy().getPluginManager().getPlugin(name).orElse(null);
   }
}
