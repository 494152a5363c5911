package welsara;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Plugin;

import org.jetbrains.annotations.NotNull;

/** What the plug-in does through the BungeeCord proxy itself (the proxy's counterpart of BukkitBridge). */
final class ProxyBridge {
   protected static final ProxyBridge INSTANCE = new ProxyBridge();

   private ProxyBridge() {
   }

   public final boolean isOnlineMode() {
      return ProxyHelper.of(GlobalState.getHandler()).getConfig().isOnlineMode();
   }

   /** Sends the text to the player (or the console) as it is. */
   public final void send(@NotNull TemplateArgs target, @NotNull String message) {
      this.sendMessage(target.getHandle(), message);
   }

   public final void sendMessage(Object target, CharSequence message) {
      ((CommandSender) target).sendMessage(TextComponent.fromLegacyText(message.toString()));
   }

   /** The names of the plug-ins that depend on the plug-in of this name. */
   public final List getGroups(String name) {
      List names = new ArrayList();
      for (Plugin plugin : ProxyHelper.of(GlobalState.getHandler()).getPluginManager().getPlugins()) {
         if (plugin.getDescription().getDepends().contains(name) || plugin.getDescription().getSoftDepends().contains(name)) {
            names.add(plugin.getDescription().getName());
         }
      }
      return names;
   }

   /** Refuses a connect to a server; with disconnect the player also leaves the proxy with the message. */
   public final void denyEvent(@NotNull Object event, @NotNull CharSequence message, boolean disconnect) {
      if (!(event instanceof ServerConnectEvent)) {
         throw new FatalError(event.getClass().getName());
      }
      ServerConnectEvent connect = (ServerConnectEvent) event;
      connect.setCancelled(true);
      if (disconnect) {
         connect.getPlayer().disconnect(TextComponent.fromLegacyText(message.toString()));
      }
   }

   // The call form with a default mask: the argument it leaves to its default (bit 4) plays no part in a connect
   public static void denyEvent(ProxyBridge bridge, Object event, CharSequence message, Object unused, boolean disconnect, int mask, Object marker) {
      bridge.denyEvent(event, message, disconnect);
   }
}
