package welsara;

/** The module the proxies' connect listeners record a player with: it keeps the player's name, uuid and address in the store. */
class Database extends BaseMessenger {
   public Database(ServiceContainer plugin) {
      super(plugin);
   }

   public void addPlayer(String name, String uuid, String ip) {
      new CacheUpdateTask(this.plugin, name, uuid, ip).run();
   }

   public void update(String uuid, String name, String ip) {
      this.addPlayer(name, uuid, ip);
   }
}
