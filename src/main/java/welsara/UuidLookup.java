package welsara;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * On a Bukkit server: the server's plug-ins that MessageSender asks about players (permissions of players who
 * are not online, and the texts around a player's name, which the permission plug-in keeps). Their names are
 * hidden strings of this build.
 */
final class UuidLookup {
   static final UuidLookup instance = new UuidLookup();

   private UuidLookup() {
   }

   /** The server's plug-in of this name, or null. */
   public Object findService(String name) {
      return Bukkit.getServer().getPluginManager().getPlugin(name);
   }

   /** Whether the player has the permission; known for a player who is online. */
   public boolean hasPermission(ServiceContainer plugin, String uuid, UUID uniqueId, String permission, Object service, ErrorLogger logger) {
      for (Player player : Bukkit.getServer().getOnlinePlayers()) {
         if (player.getUniqueId().equals(uniqueId)) {
            return player.hasPermission(permission);
         }
      }
      return false;
   }

   /** The text before the player's name, as the permission plug-in gives it; none without that plug-in. */
   public Object lookupName(UUID uniqueId) {
      Object user = PermissionBridge.instance.findUser(uniqueId.toString());
      return user == null ? null : PermissionBridge.instance.getNameTexts(user).getFirst();
   }

   /** The text after the player's name, as the permission plug-in gives it; none without that plug-in. */
   public Object lookupSecondary(UUID uniqueId) {
      Object user = PermissionBridge.instance.findUser(uniqueId.toString());
      return user == null ? null : PermissionBridge.instance.getNameTexts(user).getSecond();
   }
}
