/*
 * Wraps a PreparedStatement so that each execute variant calls checkOpen on the owning Database
 * before it delegates to the wrapped statement. executeQuery also wraps its result set together
 * with the database and this wrapper, which ties the rows back to their statement. The other three
 * methods return the driver's value unchanged.
 */
package welsara;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

abstract class LoggingPreparedStatement extends StatementWrapper implements PreparedStatement {
    LoggingPreparedStatement(Database database, PreparedStatement statement) {
        super(database, statement);
    }

    @Override
    public boolean execute() throws SQLException {
        this.database.checkOpen();
        return ((PreparedStatement) this.statement).execute();
    }

    @Override
    public ResultSet executeQuery() throws SQLException {
        this.database.checkOpen();
        ResultSet resultSet = ((PreparedStatement) this.statement).executeQuery();
        return ResultSetWrapper.wrap(this.database, this, resultSet);
    }

    @Override
    public int executeUpdate() throws SQLException {
        this.database.checkOpen();
        return ((PreparedStatement) this.statement).executeUpdate();
    }

    @Override
    public long executeLargeUpdate() throws SQLException {
        this.database.checkOpen();
        return ((PreparedStatement) this.statement).executeLargeUpdate();
    }
}
