package welsara;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The punishments a player has now, looked up for the status command in the database session the command
 * opened: an unknown player gets the player-not-found message and the lookup is empty.
 */
final class PunishmentLookup {
   private final BaseCommand command;
   private final String target;
   private final TemplateArgs sender;
   private final int limit;
   private HistoryEntry entry;
   private final List lines = new ArrayList();
   private int count;

   PunishmentLookup(BaseCommand command, String target, TemplateArgs sender, boolean silent, int limit) {
      this.command = command;
      this.target = target;
      this.sender = sender;
      this.limit = limit;
   }

   public PunishmentLookup build() throws SQLException {
      Database2 db = (Database2) this.command.getDatabase().getConnectionThreadLocal().get();
      this.entry = db.findRecord(this.target);
      if (this.entry == null) {
         BaseTask.messageHelper.send(this.sender, Message.PLAYER_NOT_FOUND);
         return this;
      }
      for (PunishmentKind kind : PunishmentKind.all()) {
         for (Object punishment : db.getActivePunishments(this.entry.getUuid(), this.entry.getIp(), kind, null, false, 0)) {
            if (this.count++ < this.limit) {
               this.lines.add(TextReplacer.applyPunishment(Message.ofType(kind), (Punishment) punishment).toString());
            }
         }
      }
      return this;
   }

   public boolean isEmpty() {
      return this.entry == null;
   }

   public HistoryEntry getEntry() {
      return this.entry;
   }

   public int getCount() {
      return this.count;
   }

   /** More punishments than the limit: the status shows their count, and the first ones below it. */
   public boolean isCounted() {
      return this.count > this.limit;
   }

   /** The lines of the punishments. */
   public String getMessage() {
      return String.join("\n", this.lines);
   }

   public String getFooter() {
      return this.isCounted() ? this.getMessage() : "";
   }
}
