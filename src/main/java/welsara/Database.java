package welsara;

/**
 * The module the proxies' connect listeners record a player with. Not written yet: only the member the Velocity
 * listener calls is declared, and no module of this class is made, so a lookup of it finds none.
 */
abstract class Database extends BaseMessenger {
   protected Database(ServiceContainer plugin) {
      super(plugin);
   }

   public abstract void addPlayer(String name, String uuid, String ip);
}
