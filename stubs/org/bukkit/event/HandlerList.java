// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event;

import org.bukkit.Bukkit;

public final class HandlerList {
   private HandlerList() {
   }

   /** Removes every handler of this listener. */
   public static void unregisterAll(Listener listener) {
      Bukkit.getServer().getPluginManager().unregisterEvents(listener);
   }
}
