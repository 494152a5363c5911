/*
 * Runs a database maintenance pass on the plugin session in two phases. The first phase borrows a
 * connection and statement and may check each table's storage and convert it. On non-dry runs with
 * a schema version at or below 674, it also looks up an engine name and migrates the columns of
 * the primary and secondary tables. The second phase, also skipped on dry runs, opens its own
 * session and calls modifyTable. Each phase catches and reports its own failures, so an error in
 * the first still lets the second run, except that a closed connection ends the whole run.
 */
package welsara;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

final class CleanupTask implements Runnable {
    protected final boolean dryRun;
    protected final Statement statement;
    protected final Connection connection;
    /**
     * The session that supplies the connection, logger, schema version and exception handling used
     * by run.
     */
    protected final DatabaseSession plugin;
    protected final DataKey settings;
    protected final Config context;
    protected final boolean purge;
    protected final boolean verify;
    protected final boolean ignoreErrors;
    protected final long timeoutMillis;
    private static String[] strings;

    static {
        initStrings();
    }

    CleanupTask(boolean dryRun, Statement statement, Connection connection, DatabaseSession plugin, DataKey settings, Config context, boolean purge, boolean verify, boolean ignoreErrors, long timeoutMillis) {
        this.dryRun = dryRun;
        this.statement = statement;
        this.connection = connection;
        this.plugin = plugin;
        this.settings = settings;
        this.context = context;
        this.purge = purge;
        this.verify = verify;
        this.ignoreErrors = ignoreErrors;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        // The outer try only passes an escaping throwable to rethrow, so checked exceptions leave
        // run unchanged even though Runnable.run declares none.
        try {
            DatabaseSession session = this.plugin;
            boolean dryRun = this.dryRun;
            try {
                // A null connection skips the first phase but not the second.
                Connection connection = session.getConnection();
                if (connection != null) {
                    AutoCloseable connectionResource = (AutoCloseable) connection;
                    // Holds the throwable that ended the block, so the finally can hand it to
                    // closeFinally together with the resource.
                    Throwable connectionError = null;
                    try {
                        Connection openConnection = (Connection) connectionResource;
                        // Returning here leaves run entirely, so the second-phase modifyTable call
                        // is skipped as well, while the finally blocks still close the connection.
                        if (openConnection.isClosed()) {
                            return;
                        }
                        AutoCloseable statementResource = (AutoCloseable) openConnection.createStatement();
                        Throwable statementError = null;
                        try {
                            Statement statement = (Statement) statementResource;
                            // Check the storage of every table and convert it when needed
                            if (DatabaseSession.LOG.isSupported(session.getLogger().getSettings().getDriver())) {
                                ObjectUtils.checkNotNull(statement, strings[0]);
                                for (TableType table : TableType.all()) {
                                    // Both the driver check and this mode check must pass before a
                                    // table is queried, and only the first row of each result is
                                    // read.
                                    if (ObjectUtils.areEqual(session.getLogger().getSettings().getMode(), strings[1])) {
                                        ResultSet set = statement.executeQuery(strings[2] + table + '\'');
                                        if (set.next()) {
                                            String value = set.getString(strings[3]);
                                            ErrorLogger logger = session.getLogger();
                                            // The debug text is built only after the level check,
                                            // so no concatenation happens when debug output at
                                            // level 100 is off.
                                            if (logger.isDebugEnabled((byte) 100)) {
                                                logger.debug(strings[4] + table + strings[5] + value);
                                            }
                                            if (ObjectUtils.areEqual(value, strings[6])) {
                                                BaseMessenger base = session;
                                                String message = strings[7] + table + strings[8];
                                                base.plugin.getLogger().info(message);
                                                // A failed conversion is ignored so that the
                                                // remaining tables are still checked.
                                                try {
                                                    statement.execute(strings[9] + table + strings[10]);
                                                } catch (SQLException ignored) {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Upgrade the columns of older schema versions
                            if (!dryRun) {
                                ObjectUtils.checkNotNull(statement, strings[11]);
                                // Schema versions up to and including 674 are upgraded: 674 runs
                                // the migration and 675 skips it.
                                if (session.getSchemaVersion() <= 674) {
                                    // This default engine is kept when the driver check fails or
                                    // when the lookup below throws.
                                    String engine = strings[12];
                                    if (DatabaseSession.LOG.isSupported(session.getLogger().getSettings().getDriver())) {
                                        try {
                                            try {
                                                Database2 sqlSession = session.openSession(false);
                                                // The new session is registered as the current
                                                // session while it is in use, and the finally
                                                // further down removes it whatever happens.
                                                session.getCurrentSession().set(sqlSession);
                                                Closeable sessionResource = (Closeable) sqlSession;
                                                Throwable sessionError = null;
                                                try {
                                                    ResultSet set = QueryRunner.results(sqlSession.query(strings[13]));
                                                    String result;
                                                    // If there is no row, or reading column 1 throws
                                                    // SQLException, result stays null and then falls
                                                    // back to strings[14], so a query that completes
                                                    // always replaces the default from strings[12].
                                                    if (set.next()) {
                                                        String string;
                                                        try {
                                                            string = set.getString(1);
                                                        } catch (SQLException e) {
                                                            string = null;
                                                        }
                                                        result = string;
                                                    } else {
                                                        result = null;
                                                    }
                                                    if (result == null) {
                                                        result = strings[14];
                                                    }
                                                    engine = result;
                                                } catch (Throwable t) {
                                                    sessionError = t;
                                                    throw t;
                                                } finally {
                                                    Closeables.closeFinally(sessionResource, sessionError);
                                                }
                                            } catch (SQLException e) {
                                                // A SQLException that the session handler does not
                                                // accept is rethrown to the outer catch, which
                                                // prints it, and the engine then keeps its default.
                                                if (!session.handleException(e)) {
                                                    throw e;
                                                }
                                            } finally {
                                                // Removing the entry here keeps the closed session
                                                // from staying registered after this block.
                                                session.getCurrentSession().remove();
                                            }
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Nine column names apply to primary tables and three to the
                                    // SECONDARY table; any other table is not migrated.
                                    String[] columns = {strings[15], strings[16], strings[17], strings[18], strings[19], strings[20], strings[21], strings[22], strings[23]};
                                    String[] secondaryColumns = {strings[24], strings[25], strings[26]};
                                    // A single try around the loop means the first failing table
                                    // stops migration of the tables after it, and the error goes
                                    // to the logger instead of ending the phase.
                                    try {
                                        for (TableType table : TableType.all()) {
                                            if (table.isPrimary()) {
                                                DatabaseSession.migrateColumns(session, columns, statement, table, engine);
                                            } else if (table == TableType.SECONDARY) {
                                                DatabaseSession.migrateColumns(session, secondaryColumns, statement, table, engine);
                                            }
                                        }
                                    } catch (SQLException e) {
                                        ErrorLogger.reportError(session.getLogger(), e, 0, 2, null);
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            // The error is recorded before rethrowing so that closeFinally closes
                            // the statement knowing about the failure.
                            statementError = t;
                            throw t;
                        } finally {
                            AutoCloseables.closeFinally(statementResource, statementError);
                        }
                    } catch (Throwable t) {
                        connectionError = t;
                        throw t;
                    } finally {
                        AutoCloseables.closeFinally(connectionResource, connectionError);
                    }
                }
            } catch (Exception e) {
                // Any Exception from the first phase is reported, and run goes on to the second
                // phase.
                session.reportException(e);
            }
            try {
                // This phase runs whether or not the first phase succeeded, as long as the
                // connection was not found closed.
                if (!dryRun) {
                    try {
                        Database2 sqlSession = session.openSession(false);
                        session.getCurrentSession().set(sqlSession);
                        Closeable sessionResource = (Closeable) sqlSession;
                        Throwable sessionError = null;
                        try {
                            sqlSession.modifyTable(strings[27], strings[28], strings[29], false, false);
                        } catch (Throwable t) {
                            sessionError = t;
                            throw t;
                        } finally {
                            Closeables.closeFinally(sessionResource, sessionError);
                        }
                    } catch (Exception e) {
                        // Only SQL errors go to the session's handler
                        if (!(e instanceof SQLException) || !session.handleException(e)) {
                            throw e;
                        }
                    } finally {
                        // The current-session entry set above is cleared even when modifyTable or
                        // the handler throws.
                        session.getCurrentSession().remove();
                    }
                }
            } catch (Throwable t) {
                // Exceptions rethrown from the handler branch end here and are reported, so they
                // leave run only if reportException itself throws.
                session.reportException(t);
            }
        } catch (Throwable thrown) {
            // Errors that are not Exceptions from the first phase, and anything thrown by
            // reportException, reach this point and are passed on unchecked.
            throw rethrow(thrown);
        }
    }

    private static final void initStrings() {
        // The table is decoded once when the class loads, and run reads it by position, so its
        // order must match those uses.
        strings = new String[]{StringDecoder.decode("", 621858960), StringDecoder.decode("", -1749849538),
                StringDecoder.decode("", 1855440331), StringDecoder.decode("", 2022650697),
                StringDecoder.decode("", 1980029733),
                StringDecoder.decode("", 546323471),
                StringDecoder.decode("", -187274443),
                StringDecoder.decode("", -1337662963),
                StringDecoder.decode("", 1260183423),
                StringDecoder.decode("", 124487391),
                StringDecoder.decode("", 1025285677),
                StringDecoder.decode("", 1651563043), StringDecoder.decode("", 1067729098),
                StringDecoder.decode("", 795607622), StringDecoder.decode("", -763854089), StringDecoder.decode("", -974165534),
                StringDecoder.decode("", -373460656),
                StringDecoder.decode("", -70608928), StringDecoder.decode("", -2048379020),
                StringDecoder.decode("", 1541580444),
                StringDecoder.decode("", -466142488), StringDecoder.decode("", 951043269),
                StringDecoder.decode("", 471118003),
                StringDecoder.decode("", 1970968988), StringDecoder.decode("", -2086695615),
                StringDecoder.decode("", -107583110), StringDecoder.decode("", -1333103109),
                StringDecoder.decode("", 1898371927),
                StringDecoder.decode("", 1390570097), StringDecoder.decode("", -563011558)};
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the original throwable is
        // thrown as is; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
