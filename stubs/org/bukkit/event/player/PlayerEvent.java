// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** An event about one player who is already connected. */
public abstract class PlayerEvent extends Event {
   protected final Player player;

   protected PlayerEvent(Player player) {
      this.player = player;
   }

   public final Player getPlayer() {
      return this.player;
   }
}
