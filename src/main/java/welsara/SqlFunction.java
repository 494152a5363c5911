/*
 * A one-argument function whose apply may throw SQLException.
 */
package welsara;

import java.sql.SQLException;

interface SqlFunction {
   Object apply(Object value) throws SQLException;
}
