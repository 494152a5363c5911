/*
 * Adapts a BungeeCord command sender to TemplateArgs, and each method reads the wrapped sender
 * directly. The data only a player has (id, address, current server) comes back as null unless the
 * sender is a ProxiedPlayer, so the console gets null for all three. Messages pass through the
 * legacy text parser before they are sent.
 */
package welsara;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;

/** The console or a player of a BungeeCord proxy. */
final class BungeeSender extends TemplateArgs {
   private final CommandSender sender;

   BungeeSender(CommandSender sender) {
      this.sender = sender;
   }

   @Override
   public Object getHandle() {
      return this.sender;
   }

   @Override
   public String getName() {
      return this.sender.getName();
   }

   @Override
   public String getUuid() {
      return this.sender instanceof ProxiedPlayer ? ((ProxiedPlayer) this.sender).getUniqueId().toString() : null;
   }

   @Override
   public String getIp() {
      if (!(this.sender instanceof ProxiedPlayer)) {
         return null;
      }
      SocketAddress address = ((ProxiedPlayer) this.sender).getSocketAddress();
      return address instanceof InetSocketAddress ? ((InetSocketAddress) address).getAddress().getHostAddress() : String.valueOf(address);
   }

   @Override
   public String getServerName() {
      Server server = this.sender instanceof ProxiedPlayer ? ((ProxiedPlayer) this.sender).getServer() : null;
      // Null for the console, and null for a player whose getServer returns null.
      return server != null ? server.getInfo().getName() : null;
   }

   @Override
   public boolean hasPermission(String permission) {
      return this.sender.hasPermission(permission);
   }

   @Override
   public void sendMessage(String message) {
      // fromLegacyText turns § colour codes into components, so the text keeps its colours.
      this.sender.sendMessage(TextComponent.fromLegacyText(message));
   }
}
