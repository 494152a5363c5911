/*
 * Wraps a Bukkit CommandSender, either a player or the console, as a TemplateArgs. Player-only
 * features (uuid, address, plugin messages, kicks) check instanceof Player and give null or do
 * nothing for other senders, while isOnline falls back to the base class. log runs the text as a
 * command issued by the wrapped sender.
 */
package welsara;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** The console or a player of a Bukkit server. */
final class BukkitSender extends TemplateArgs {
   private final CommandSender sender;

   BukkitSender(CommandSender sender) {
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
      // Only players have a uuid; the console returns null.
      return this.sender instanceof Player ? ((Player) this.sender).getUniqueId().toString() : null;
   }

   @Override
   public boolean hasPermission(String permission) {
      return this.sender.hasPermission(permission);
   }

   @Override
   public void sendMessage(String message) {
      this.sender.sendMessage(message);
   }

   @Override
   public String getIp() {
      // getAddress can be null, so it is checked first; the result is the host address without the
      // port, for example 127.0.0.1.
      return this.sender instanceof Player && ((Player) this.sender).getAddress() != null ? ((Player) this.sender).getAddress().getAddress().getHostAddress() : null;
   }

   @Override
   public void sendPluginMessage(String channel, byte[] data) {
      if (this.sender instanceof Player) {
         ((Player) this.sender).sendPluginMessage((org.bukkit.plugin.Plugin) GlobalState.getHandler(), channel, data);
      }
   }

   @Override
   public boolean isOnline() {
      return this.sender instanceof Player ? ((Player) this.sender).isOnline() : super.isOnline();
   }

   @Override
   public void kick(String message) {
      if (this.sender instanceof Player) {
         ((Player) this.sender).kickPlayer(message);
      }
   }

   @Override
   public void log(String commandLine) {
      // dispatchCommand expects the command line without a leading slash.
      org.bukkit.Bukkit.getServer().dispatchCommand(this.sender, commandLine);
   }
}
