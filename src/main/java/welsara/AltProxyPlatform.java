package welsara;

import java.util.ArrayList;
import java.util.List;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.meta.PluginDependency;
import com.velocitypowered.api.proxy.ProxyServer;

/** What the plug-in does through the Velocity proxy itself (the twin of ProxyBridge); CommandBridge and SecondaryBridge name it too. */
class AltProxyPlatform {
   protected static final AltProxyPlatform INSTANCE = new AltProxyPlatform();

   AltProxyPlatform() {
   }

   private static ProxyServer proxy() {
      return ((VelocityPlugin) GlobalState.getHandler()).getProxy();
   }

   public final boolean isOnlineMode() {
      return proxy().getConfiguration().isOnlineMode();
   }

   /** The ids of the plug-ins that depend on the plug-in of this id. */
   public final List getGroups(String id) {
      List ids = new ArrayList();
      for (PluginContainer plugin : proxy().getPluginManager().getPlugins()) {
         for (PluginDependency dependency : plugin.getDescription().getDependencies()) {
            if (dependency.getId().equals(id)) {
               ids.add(plugin.getDescription().getId());
               break;
            }
         }
      }
      return ids;
   }

   /** Sends the text to the player (or the console) as it is. */
   public final void sendMessage(Object target, CharSequence message) {
      ((CommandSource) target).sendMessage(LegacyComponents.instance.deserialize(message));
   }

   /** Refuses a connect to a server; with disconnect the player also leaves the proxy with the message. */
   public final void sendMessage(Object event, CharSequence message, boolean disconnect) {
      ServerPreConnectEvent connect = (ServerPreConnectEvent) event;
      connect.setResult(ServerPreConnectEvent.ServerResult.denied());
      if (disconnect) {
         connect.getPlayer().disconnect(LegacyComponents.instance.deserialize(message));
      }
   }
}
