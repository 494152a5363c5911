package welsara;

import java.sql.SQLException;

/**
 * What MessageSender.notifyPunishment runs for a joining player (name, id and address) on a Bukkit server,
 * or on a proxy with a permission source: off the join's thread, a player who joins muted is told of the
 * mute (MessageSender.notifyTarget, the notice to the punished player).
 */
final class Notifier implements Runnable {
   private final ServiceContainer plugin;
   private final String uuid;
   private final String address;

   Notifier(ServiceContainer plugin, String name, String uuid, String address) {
      this.plugin = plugin;
      this.uuid = uuid;
      this.address = address;
   }

   @Override
   public void run() {
      ((DatabaseSession)this.plugin.getModule(DatabaseSession.class)).scheduleTask(db -> {
         this.notify((Database2)db);
         return UnitValue.INSTANCE;
      });
   }

   private void notify(Database2 db) throws SQLException {
      MessageSender messages = (MessageSender)this.plugin.getModule(MessageSender.class);
      TemplateArgs player = messages.findPlayer(this.uuid);
      if (player == null) {
         return;
      }
      Punishment mute = Database2.findPunishment(db, this.uuid, this.address, PunishmentKind.MUTE, null, false, false, 56, null);
      if (mute != null) {
         messages.notifyTarget(player, mute, db, -1);
      }
   }
}
