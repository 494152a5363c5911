/*
 * Abstract base that passes a plugin and a CallableStatement to the LoggingPreparedStatement
 * constructor, adding nothing of its own.
 */
package welsara;

import java.sql.CallableStatement;

abstract class CallableStatementWrapper extends LoggingPreparedStatement implements CallableStatement {
   protected CallableStatementWrapper(Database plugin, CallableStatement delegate) {
      super(plugin, delegate);
   }
}
