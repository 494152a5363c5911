package welsara;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

final class OnlinePlayers {
   /** The players on the Bukkit server. */
   static Player[] getAll() {
      return Bukkit.getServer().getOnlinePlayers().toArray(new Player[0]);
   }
}
