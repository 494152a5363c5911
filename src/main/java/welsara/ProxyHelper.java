package welsara;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

final class ProxyHelper {
   /** The proxy the plug-in runs on. */
   static ProxyServer of(ServiceContainer plugin) {
      return ((Plugin) plugin).getProxy();
   }
}
