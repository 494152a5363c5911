package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/** A command that lists a player's punishments: a header, then a line each, at most a number the arguments may give. */
interface QueryCommand {
   CharSequence getUsageText();

   int queryCount(ServiceContainer container, String[] args, Collection values, int defaultLimit);

   void runQuery(HistoryEntry player, String[] args, List lines, BaseCommand command) throws SQLException;
}
