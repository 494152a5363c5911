/*
 * Adapts QueryCommand to the names getHeader, calculateLimit and printPage: each QueryCommand
 * method is a default that forwards its arguments unchanged to the matching abstract one, so an
 * implementer writes only those three.
 */
package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/** QueryCommand under the member names one command uses. */
interface PagedCommand extends QueryCommand {
   CharSequence getHeader();

   int calculateLimit(ServiceContainer services, String[] args, Collection entries, int ordinal);

   void printPage(HistoryEntry entry, String[] args, List format, BaseCommand command) throws SQLException;

   default CharSequence getUsageText() {
      return this.getHeader();
   }

   /**
    * The count is whatever calculateLimit makes of defaultLimit, which arrives as its ordinal
    * argument.
    */
   default int queryCount(ServiceContainer container, String[] args, Collection values, int defaultLimit) {
      return this.calculateLimit(container, args, values, defaultLimit);
   }

   default void runQuery(HistoryEntry player, String[] args, List lines, BaseCommand command) throws SQLException {
      this.printPage(player, args, lines, command);
   }
}
