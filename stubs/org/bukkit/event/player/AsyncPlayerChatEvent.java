// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Called off the primary thread when a player chats; the message goes to the recipients unless cancelled. */
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
   private final Set<Player> recipients;
   private String message;
   private boolean cancelled;

   public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
      super(player);
      this.message = message;
      this.recipients = recipients;
   }

   public String getMessage() {
      return this.message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public Set<Player> getRecipients() {
      return this.recipients;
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
