/*
 * Runnable that, when run, kicks the stored player with the stored message. The owning KickHandler
 * is kept, but run does not read it.
 */
package welsara;

import org.bukkit.entity.Player;

class KickPlayerTask implements Runnable {
   protected final Player player;
   protected final String message;
   protected final KickHandler owner;

   @Override
   public void run() {
      this.player.kickPlayer(this.message);
   }

   KickPlayerTask(KickHandler owner, Player player, String message) {
      this.owner = owner;
      this.player = player;
      this.message = message;
   }
}
