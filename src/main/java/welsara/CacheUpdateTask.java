package welsara;

import java.sql.SQLException;

/** Keeps a player's name, id and address in the store's players table (nothing when the name or id is missing). */
final class CacheUpdateTask implements Runnable {
   private final ServiceContainer plugin;
   private final String name;
   private final String uuid;
   private final String ip;

   CacheUpdateTask(ServiceContainer plugin, String name, String uuid, String ip) {
      this.plugin = plugin;
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
   }

   @Override
   public void run() {
      if (this.name == null || this.uuid == null) {
         return;
      }
      DatabaseSession database = (DatabaseSession)this.plugin.getPluginByClass(DatabaseSession.class);
      try (Database2 session = database.createSession(true)) {
         session.savePunishment(this.uuid, this.name, this.ip, false, false);
      } catch (SQLException e) {
         database.logError(e);
      }
   }
}
