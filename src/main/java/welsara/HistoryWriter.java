package welsara;

import java.sql.SQLException;

/** Keeps the names and addresses players come with (the players table). */
final class HistoryWriter extends BaseMessenger {
   public HistoryWriter(ServiceContainer plugin) {
      super(plugin);
   }

   public void record(String name, String uuid, String address) {
      DatabaseSession session = (DatabaseSession)this.plugin.getModule(DatabaseSession.class);
      try (Database2 db = session.openSession(true)) {
         db.savePunishment(uuid, name, address, true, false);
      } catch (SQLException e) {
         session.logError(e);
      }
   }
}
