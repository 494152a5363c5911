// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Called on the primary thread with the full command line ("/label args") a player typed. */
public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
   private String message;
   private boolean cancelled;

   public PlayerCommandPreprocessEvent(Player player, String message) {
      super(player);
      this.message = message;
   }

   public String getMessage() {
      return this.message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   @Override
   public boolean isCancelled() {
      return this.cancelled;
   }

   @Override
   public void setCancelled(boolean cancel) {
      this.cancelled = cancel;
   }
}
