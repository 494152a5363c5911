// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit;

import java.util.UUID;

/** A player known by id; the name is null when the server has never seen the player. */
public interface OfflinePlayer {
   String getName();

   UUID getUniqueId();

   boolean isOnline();
}
