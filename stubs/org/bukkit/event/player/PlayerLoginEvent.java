// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Called on the primary thread when a player logs in; a listener may refuse the login. */
public class PlayerLoginEvent extends PlayerEvent {
   public enum Result {
      ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER
   }

   private Result result = Result.ALLOWED;
   private String kickMessage = "";

   public PlayerLoginEvent(Player player) {
      super(player);
   }

   public Result getResult() {
      return this.result;
   }

   public String getKickMessage() {
      return this.kickMessage;
   }

   public void disallow(Result result, String message) {
      this.result = result;
      this.kickMessage = message;
   }
}
