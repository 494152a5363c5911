package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/** QueryCommandDefaults under the names one command uses; bit 8 of a mask takes the default of the fourth argument. */
final class PagedCommandSupport extends QueryCommandDefaults {
   public static int calculateLimit(PagedCommand command, ServiceContainer services, String[] args, Collection entries, int limit) {
      return queryCount(command, services, args, entries, limit);
   }

   /** With bit 8: the settings' default number of lines. */
   public static int calculateLimitWithDefaults(PagedCommand command, ServiceContainer services, String[] args, Collection entries, int limit, int mask, Object marker) {
      if ((mask & 8) != 0) {
         limit = ((ErrorLogger) services.getPluginByClass(ErrorLogger.class)).getSettings().getDefaultLimit();
      }
      return command.calculateLimit(services, args, entries, limit);
   }

   public static void printPage(PagedCommand command, HistoryEntry entry, String[] args, List lines, BaseCommand sender) throws SQLException {
      runQuery(command, entry, args, lines, sender);
   }

   /** With bit 8: the command itself tells the lines. */
   public static void printPageWithDefaults(PagedCommand command, HistoryEntry entry, String[] args, List lines, BaseCommand sender, int mask, Object marker) throws SQLException {
      command.printPage(entry, args, lines, (mask & 8) != 0 ? (BaseCommand) command : sender);
   }
}
