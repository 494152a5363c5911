package welsara;

import net.md_5.bungee.api.config.ServerInfo;

/** The BungeeCord proxy's servers (ServerResolver). */
final class ServerRegistry {
   static final ServerRegistry registry = new ServerRegistry();

   /** The proxy's server of this name; null when it has none. */
   ServerInfo find(String name) {
      return ProxyHelper.of(GlobalState.getHandler()).getServerInfo(name);
   }
}
