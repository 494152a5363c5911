package welsara;

import java.sql.SQLException;

final class Statements {
   /** Runs the statement and closes it. */
   public static void run(SqlStatement statement) throws SQLException {
      try (SqlStatement closing = statement) {
         closing.getStatement().execute();
      }
   }
}
