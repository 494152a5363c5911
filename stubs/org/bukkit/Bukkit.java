// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit;

/** Static access to the one running server; StandInServer sets itself here when built. */
public final class Bukkit {
   private static volatile Server server;

   private Bukkit() {
   }

   public static Server getServer() {
      return server;
   }

   public static void setServer(Server server) {
      Bukkit.server = server;
   }
}
