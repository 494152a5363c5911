package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/** What the listing commands share (QueryCommand's bodies). */
class QueryCommandDefaults {
   QueryCommandDefaults() {
   }

   /** The number the arguments after the player end with; the default when they give none. */
   public static int queryCount(QueryCommand command, ServiceContainer container, String[] args, Collection values, int defaultLimit) {
      for (int i = args.length - 1; i > 0; i--) {
         Integer number = ArgParser.getInteger(args, i);
         if (number != null) {
            return Math.max(1, number.intValue());
         }
      }
      return defaultLimit;
   }

   /** Tells the sender the header, then each punishment, with the player's and the punishment's placeholders filled in. */
   public static void runQuery(QueryCommand command, HistoryEntry player, String[] args, List lines, BaseCommand sender) throws SQLException {
      CommandUtils.reply(sender, TextReplacer.applyHistory(command.getUsageText(), player));
      for (Object line : lines) {
         Punishment punishment = (Punishment) line;
         CommandUtils.reply(sender, TextReplacer.applyHistory(TextReplacer.applyPunishment(Message.ofType(punishment.getType()), punishment), player));
      }
   }
}
