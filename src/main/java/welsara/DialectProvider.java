package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Runs the database module's statements. */
final class DialectProvider {
   public ResultSet query(SqlStatement statement) throws SQLException {
      return statement.getStatement().executeQuery();
   }

   public ResultSet executeQuery(SqlStatement statement) throws SQLException {
      return statement.getStatement().executeQuery();
   }

   public int executeUpdate(SqlStatement statement) {
      try {
         return statement.getStatement().executeUpdate();
      } catch (SQLException e) {
         throw new IllegalStateException(e);
      }
   }

   public int[] executeBatch(Statement statement) throws SQLException {
      return statement.executeBatch();
   }

   /** Runs any statement: its rows when it gives rows, else null. */
   public ResultSet execute(SqlStatement statement) throws SQLException {
      return statement.getStatement().execute() ? statement.getStatement().getResultSet() : null;
   }

   /** Runs a statement that writes rows: the keys it generated. */
   public ResultSet executeWithKeys(SqlStatement statement) throws SQLException {
      statement.getStatement().executeUpdate();
      return statement.getStatement().getGeneratedKeys();
   }
}
