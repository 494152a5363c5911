package welsara;

import java.sql.SQLException;

/** Keeps the player's current name and address in the store. */
final class SenderRefresh implements SessionTask {
   private final TemplateArgs player;

   SenderRefresh(TemplateArgs player) {
      this.player = player;
   }

   @Override
   public void run(Database2 db) throws SQLException {
      db.savePunishment(this.player.getUuid(), this.player.getName(), this.player.getIp(), false, false);
   }
}
