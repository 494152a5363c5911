/*
 * Pairs a PreparedStatement with the SQL text it came from and binds values by position in the
 * order they are passed. bind and close turn the checked SQLException into unchecked exceptions,
 * so callers need no throws clause.
 */
package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** A prepared statement with the text it was prepared from; values are bound in order. */
class SqlStatement implements Closeable {
   private final PreparedStatement statement;
   private final String queryText;
   /**
    * The last position bound. It starts at 0 and is incremented before use, so the first bind
    * fills position 1, where JDBC parameters begin.
    */
   private int index;

   SqlStatement(PreparedStatement statement, String queryText) {
      this.statement = statement;
      this.queryText = queryText;
   }

   public SqlStatement bind(Object value) {
      try {
         this.statement.setObject(++this.index, value);
         return this;
      } catch (SQLException e) {
         throw new IllegalArgumentException(e);
      }
   }

   /**
    * Binds the values in array order after any already bound; an empty array binds nothing.
    */
   public void addParameter(Object... values) {
      for (Object value : values) {
         this.bind(value);
      }
   }

   public String getQueryText() {
      return this.queryText;
   }

   public PreparedStatement getStatement() {
      return this.statement;
   }

   @Override
   public void close() {
      try {
         this.statement.close();
      } catch (SQLException e) {
         throw new IllegalStateException(e);
      }
   }
}
