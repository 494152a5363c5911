/*
 * Reads a player's groups and permissions from the BungeeCord proxy's configuration adapter,
 * looking the player up by name, and finds proxy plug-ins by name.
 */
package welsara;

import java.util.Collection;

import net.md_5.bungee.api.ProxyServer;

/** On a BungeeCord proxy: the groups and permissions the proxy's config gives players, online or not. */
final class Permissions {
   static final Permissions instance = new Permissions();

   private Permissions() {
   }

   /**
    * A non-null proxy instance means the code runs inside BungeeCord; call this first, as the
    * other methods use getInstance() without checking it.
    */
   public boolean isAvailable() {
      return ProxyServer.getInstance() != null;
   }

   public Object getPlugin(String name) {
      return ProxyServer.getInstance().getPluginManager().getPlugin(name);
   }

   public boolean inGroup(String name, String uuid, String group) {
      return ProxyServer.getInstance().getConfigurationAdapter().getGroups(name).contains(group);
   }

   /**
    * The search stops at the first of the player's groups that lists the permission; a player with
    * no groups has none.
    */
   public boolean hasPermission(String name, String uuid, String permission) {
      for (String group : (Collection<String>)ProxyServer.getInstance().getConfigurationAdapter().getGroups(name)) {
         if (ProxyServer.getInstance().getConfigurationAdapter().getPermissions(group).contains(permission)) {
            return true;
         }
      }
      return false;
   }
}
