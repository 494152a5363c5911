// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Called on the primary thread once a player has been added to the online players. */
public class PlayerJoinEvent extends PlayerEvent {
   public PlayerJoinEvent(Player player) {
      super(player);
   }
}
