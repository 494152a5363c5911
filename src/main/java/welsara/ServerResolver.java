/*
 * Finds a proxy server by name in the shared registry. On a miss it logs an error naming the
 * server and throws LiteException, so callers never receive null.
 */
package welsara;

import net.md_5.bungee.api.config.ServerInfo;

import org.jetbrains.annotations.NotNull;

final class ServerResolver {
   private static String[] strings;

   static {
      initStrings();
   }

   public static final ServerInfo lookupServer(@NotNull ProxyBridge proxy, @NotNull String name) {
      ServerInfo server = ServerRegistry.registry.find(name);
      if (server != null) {
         return server;
      } else {
         BaseTask.messageHelper.logError(Message.error.format(strings[0], name));
         throw new LiteException();
      }
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 401881177)};
   }
}
