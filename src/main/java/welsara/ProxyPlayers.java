package welsara;

import java.util.ArrayList;
import java.util.Collection;

/** The names of the players online where the plug-in runs, for completing a player argument. */
class ProxyPlayers {
   static final ProxyPlayers INSTANCE = new ProxyPlayers();

   public Collection getNames() {
      Collection names = new ArrayList();
      for (TemplateArgs player : GlobalState.getHandler().getOnlinePlayers()) {
         names.add(player.getName());
      }
      return names;
   }
}
