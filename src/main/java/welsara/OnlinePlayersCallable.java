/*
 * Returns the online-player array, throwing IllegalStateException when it is called off the main
 * thread unless the environment allows that.
 */
package welsara;

import java.util.concurrent.Callable;

import org.bukkit.entity.Player;

class OnlinePlayersCallable implements Callable {
   @Override
   public Object call() {
      return this.getOnlinePlayers();
   }

   public Player[] getOnlinePlayers() {
      if (!BukkitBridge.INSTANCE.isMainThread() && !ServerEnvironment.allowsOffMainThread()) {
         throw new IllegalStateException();
      }
      return OnlinePlayers.getAll();
   }
}
