/*
 * Runs the plugin's SQL storage: it opens a connection pool, hands out per-thread Database2
 * sessions, creates and upgrades tables, and keeps a cached list of server rows. connect picks a
 * DriverInfo from parseDrivers and loads or downloads its jar through loadDriver. It then replaces
 * any old pool by way of shutdown, which first runs any queued queries, runs the bundled schema
 * script, marks the session active and calls writeAll. writeAll runs update for migrations,
 * batches the CREATE statements, schedules follow-up tasks and may start a sync, and syncServers
 * then fills results and currentResult from the servers table. The pool, activeFlag, the
 * thread-local session and the cached rows are shared by these paths; the dialect-backed query
 * methods need connect to have run, while createSession falls back to StubDatabase without an
 * active pool.
 */
package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTransientConnectionException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipException;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;

/**
 * Session over the plugin database. It holds a per-thread connection slot and two lazily built
 * values, and it runs the schema update that keeps the tables in step with the current settings.
 *
 * Database session for the plugin. It hands out Database2 wrappers, schedules work off-thread and
 * creates the table layout in one statement batch.
 *
 * Keeps a server's session row in the SERVERS table in step with the configured session token and
 * key, then starts a sync either at once or after a delay.
 *
 * This is the SQL-backed database. Statement execution goes to the SqlDialect, and the servers
 * table is kept cached in results. SQL failures are reported with extra hints.
 */
final class DatabaseSession extends BaseMessenger {
   /**
    * Holds the Database2 bound to the calling thread. shutdown sets it while running queued
    * queries and removes it in a finally block; getCurrentHandle, database() and the $default
    * helpers with bit 1 read it, and a thread that never set it gets null, which getCurrentHandle
    * passes into NullChecks.requireNonNull.
    */
   private final ThreadLocal connectionLocal = new ThreadLocal();
   /**
    * Null until connect builds a pool, and null again after shutdown; every reader copies it to a
    * local and checks both null and isClosed before using it.
    */
   private ConnectionPool dataSource;
   /**
    * Set true only at the end of connect, after the schema script ran, and false in shutdown
    * before the pool closes. isActive needs it in addition to an open pool, so a pool whose schema
    * script threw never counts as active.
    */
   private AtomicBoolean activeFlag = new AtomicBoolean(false);
   /**
    * Supplies getSqlContext through a SqlContextSupplier that holds this session; settings,
    * logging and debug output in this class are read through it.
    */
   private final LazyValue sqlContextLazy = LazyValues.of((ValueSupplier)(new SqlContextSupplier(this)));
   /**
    * Backs getDialect; it is separate from the dialect field below, which the query and update
    * methods call directly.
    */
   private final LazyValue dialectLazy = LazyValues.of((ValueSupplier)(new DialectSupplier(this)));
   /**
    * Assigned a new DialectProvider in connect, after the pool is built. query, executeBatch,
    * executeQuery, executeUpdate, updateStatement, select, executeStatement and executeWithKeys
    * dereference it without a check, so calling them before the first connect throws
    * NullPointerException.
    */
   private DialectProvider dialect;
   /**
    * Offset in milliseconds that currentTime adds to the wall clock; setLastUsed is its only
    * writer, and it stays 0 until that is called.
    */
   private long lastAccessTime;
   /**
    * The servers-table row whose name equals the configured server name, set by syncServers on the
    * first matching row. writeAll and reset clear it; describe, isReusable and getSyncResult read
    * it, and null means no match has been read since the last clear.
    */
   private ServerEntry currentResult;
   /**
    * Every row read by the last complete syncServers pass, replaced as a whole only after the
    * result set is fully read. It starts as an empty array, so getServer and resolve can loop over
    * it without a null check.
    */
   private ServerEntry[] results;
   /**
    * Milliseconds of the last completed syncServers pass. It is 0 from the constructor and after
    * reset, which lets the next unforced sync run at once instead of waiting out the 3000 ms
    * throttle.
    */
   private AtomicLong lastSyncTime;
   /**
    * Starts true in the constructor; within this class only isClosing and setClosing read or write
    * it.
    */
   private boolean closed;
   /**
    * When true, loadDriver's informational messages are not logged, while its severe and warning
    * messages still are. Other classes reach it through quietFlag.
    */
   private final AtomicBoolean quiet;
   /**
    * When true, refresh stops right after refreshing the context and never connects, and
    * createSession hands out a StubDatabase even with a live pool.
    */
   private boolean readOnly;
   private byte mode;
   private long lastTime;
   private long createdAt;
   /**
    * Version read from the META table during update, or 0 when that query throws SQLException.
    * Values up to 680 queue an extra per-table statement in update; getMaxRetries,
    * getSchemaVersion and getSchema return it.
    */
   private int schemaVersion;
   private String label;
   protected static final int BATCH_SIZE = 3000;
   private static final String connectionClassName;
   private static final String dataClassName;
   private static final String driverClass;
   /**
    * Shared helper that loads driver jars and answers the dialect questions used while building
    * SQL: usesColumnSuffix, supports and isEnabled. It is created in the static block after the
    * strings table is filled.
    */
   protected static final SessionLogger LOG;
   /**
    * Filled once by initStrings in the static block; most log messages, SQL fragments and column
    * names in this class are read from it by index.
    */
   private static String[] strings;

   /**
    * getCurrentSession, currentDatabase and current return this same ThreadLocal, so a value set
    * through any of them is what database() and getCurrentHandle see on that thread.
    */
   public final ThreadLocal getConnectionThreadLocal() {
      return this.connectionLocal;
   }

   /**
    * Reads this thread's session and passes it to NullChecks.requireNonNull before the cast;
    * database() is the reader to use where an absent session is normal.
    */
   public final Database2 getCurrentHandle() {
      Object handle = this.connectionLocal.get();
      NullChecks.requireNonNull(handle);
      return (Database2)handle;
   }

   public final ConnectionPool getConnectionWrapper() {
      return this.dataSource;
   }

   /**
    * getConfigHolder and getLogger return this same value.
    */
   public final ErrorLogger getSqlContext() {
      return (ErrorLogger)this.sqlContextLazy.getValue();
   }

   /**
    * Returns the lazily built SqlDialect, not the DialectProvider field that the query and execute
    * delegates call.
    */
   public final SqlDialect getDialect() {
      return (SqlDialect)this.dialectLazy.getValue();
   }

   /**
    * Example: after setLastUsed(5000), currentTime returns the wall clock plus five seconds, which
    * also shifts the fallback hash text in update.
    */
   public final void setLastUsed(long lastAccessTime) {
      this.lastAccessTime = lastAccessTime;
   }

   public final ServerEntry getCurrentResult() {
      return this.currentResult;
   }

   /**
    * Prefers the cached row's toString. Before any matching row is synced, or after writeAll or
    * reset cleared it, it falls back to the configured server name.
    */
   public final String describe() {
      ServerEntry current = this.currentResult;
      return current != null ? current.toString() : this.getSqlContext().getSettings().getServerName();
   }

   public final ServerEntry[] getResults() {
      return this.results;
   }

   public final boolean isClosing() {
      return this.closed;
   }

   public final void setClosing(boolean closed) {
      this.closed = closed;
   }

   /**
    * All three checks must hold: a pool exists, it is not closed, and connect finished the schema
    * script. createSession relies on this to choose between Database2 and StubDatabase.
    */
   public final boolean isActive() {
      ConnectionPool pool = this.dataSource;
      return pool != null && !pool.isClosed() && this.activeFlag.get();
   }

   public final void setReadOnly(boolean readOnly) {
      this.readOnly = readOnly;
   }

   public final byte getStatus() {
      return this.mode;
   }

   public final void setStatus(byte mode) {
      this.mode = mode;
   }

   public final long getTimeoutMillis() {
      return this.lastTime;
   }

   public final void setTimeoutMillis(long lastTime) {
      this.lastTime = lastTime;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   public final int getMaxRetries() {
      return this.schemaVersion;
   }

   public final String getLabel() {
      return this.label;
   }

   public final void setLabel(@NotNull String label) {
      this.label = label;
   }

   /**
    * Returns null rather than throwing when there is no pool, the pool is closed, or getConnection
    * throws SQLException, which is first logged through logError. On null, writeAll does nothing
    * at all and createSession falls back to StubDatabase.
    */
   public final Connection fetchConnection() {
      Connection connection;
      try {
         // The labelled block lets the successful path break out past the null assignment; the
         // no-pool and closed-pool cases both reach it.
         label32: {
            ConnectionPool pool = this.dataSource;
            if (pool != null) {
               if (!pool.isClosed()) {
                  connection = pool.getConnection();
                  break label32;
               }
            }

            connection = null;
         }
      } catch (SQLException e) {
         this.logError((Throwable)e);
         connection = null;
      }

      return connection;
   }

   /**
    * Maps the current database type to a label: types 1 and 2 take the source's label, and type 0
    * yields null.
    */
   public final String resolveLabel(@NotNull LabelSource source) {
      String label;
      switch (DatabaseType.current()) {
         case 1:
         case 2:
            label = source.getLabel();
            break;
         case 0:
            label = null;
            break;
         // Any other value goes to Branches.unreachable; the throw null after it raises
         // NullPointerException if that call returns normally.
         default:
            // unknown database type
            Branches.unreachable();
            throw null;
      }

      return label;
   }

   /**
    * True only when server switching is enabled in settings and the cached current row exists and
    * reports itself connected. A null currentResult, as right after writeAll, always gives false.
    */
   public final boolean isReusable() {
      if (this.getSqlContext().getSettings().isServerSwitching()) {
         ServerEntry current = this.currentResult;
         if (current != null && current.isConnected()) {
            return true;
         }
      }

      return false;
   }

    /**
     * Compares a hash of the connection settings with the first line of a version file and, unless
     * they match, migrates and upgrades the schema. It returns true only on that early match with
     * force off; every other path returns false, including a run where the upgrade succeeded.
     * Checked throwables that escape are rethrown unchanged through rethrow$.
     */
    public final boolean update(@NotNull Database2 tables, @NotNull DataKey dataKey, boolean separator, boolean force, boolean forceUpgrade) {
        try {
            // With separator set, a closed Database2 is rejected at once; the
            // IllegalArgumentException escapes through the outer handler instead of being logged.
            if (separator) {
                if (tables.isClosed()) {
                    throw new IllegalArgumentException(strings[0]);
                }
            }
            ErrorLogger core = (ErrorLogger) this.plugin.getModule(ErrorLogger.class);
            File versionFile = new File(this.plugin.getDataFolder(), strings[1]);
            // Fallback hash: the current time as text. It stays in place when the digest algorithm
            // is missing, so the stored line will almost never equal it and the upgrade runs.
            String fileHash = String.valueOf(currentTime());
            // Set by either catch block below; when true the version file is not rewritten at the
            // end, so the next call checks again.
            boolean failed = false;
            try {
                File prepared = FileHelper.prepare(versionFile);
                // Reads the prepared file with the default charset; the reader is wrapped in a
                // 128-char BufferedReader unless it already is one, so readLine can be called on
                // it.
                Reader reader = new InputStreamReader(new FileInputStream(prepared), TextCharsets.DEFAULT);
                Closeable closeable = reader instanceof BufferedReader ? (BufferedReader) reader
                        : new BufferedReader(reader, 128);
                Throwable readError = null;
                try {
                    BufferedReader bufferedReader = (BufferedReader) closeable;
                    // Only the first line is the stored hash. An empty file gives null, which does
                    // not equal the non-null computed hash, so the upgrade runs.
                    String storedHash = bufferedReader.readLine();
                    Config config = core.getConfig();
                    try {
                        MessageDigest digest = MessageDigest.getInstance(strings[2]);
                        // The digest is reset before and after use. The joined text covers server
                        // identity, driver, address, database name, username, table prefix and
                        // options, so a change to any of them gives a new hash and another upgrade
                        // run.
                        if (digest != null) {
                            digest.reset();
                            String joined = Joining.joinToString(new String[]{ServerIdentity.current(), config.getDriver(),
                                    config.getAddress(), config.getDatabaseName(), config.getUsername(),
                                    config.getTablePrefix(), config.getOptions()}, (CharSequence) strings[3], null, null, 0,
                                    null, null, 62, null);
                            if (joined == null) {
                                throw new NullPointerException(strings[4]);
                            }
                            // The joined text is encoded with the default charset, hashed and
                            // turned into hex by ResourceLoader.toHex; this string is both
                            // compared now and written to the file later.
                            byte[] hash = digest.digest(joined.getBytes(TextCharsets.DEFAULT));
                            digest.reset();
                            fileHash = ResourceLoader.toHex(hash, false);
                        }
                    } catch (NoSuchAlgorithmException e1) {
                        // A missing algorithm is reported and turned into a single line of text
                        // that VersionCheckTask runs with on this thread; the time-based fallback
                        // stays in fileHash.
                        ErrorLogger.reportError(core, e1, 0, 2, null);
                        String message = e1.getMessage();
                        if (message == null) {
                            message = strings[5];
                        }
                        String[] lines;
                        // When the message equals strings[6] a fixed line is used; otherwise
                        // strings[8] is put in front of the message.
                        if (message.equals(strings[6])) {
                            lines = new String[]{strings[7]};
                        } else {
                            lines = new String[]{strings[8] + message};
                        }
                        new VersionCheckTask(core, Arrays.copyOf(lines, lines.length)).run();
                    }
                    // Nothing to check when the stored hash still matches the current settings
                    if (Checks.areEqual((Object) fileHash, (Object) storedHash) && !force) {
                        core.log((byte) 2, strings[9]);
                        return true;
                    }
                } catch (Throwable e1) {
                    // The error is kept so Closeables.closeFinally can close the reader without
                    // hiding it; the early return above also passes through this finally and
                    // closes the file.
                    readError = e1;
                    throw e1;
                } finally {
                    Closeables.closeFinally(closeable, readError);
                }
            } catch (Exception e) {
                // Any failure while preparing, reading or hashing is logged and marks the run
                // failed, but the schema work below still runs.
                logError((Throwable) e);
                failed = true;
            }
            // Schema work only runs with separator set. writeAll sets it through update$default's
            // bit 4, while a direct call with false only does the hash check and returns false.
            if (separator) {
                try {
                    // One Statement serves the renames, migration and ALTER steps; ApplyContext
                    // collects the generated upgrade statements and runs them together at the end.
                    Statement statement = tables.createStatement();
                    ApplyContext applyContext = new ApplyContext(this.plugin, tables, forceUpgrade);
                    int version;
                    try {
                        CharSequence column = (CharSequence) strings[10];
                        // Reads one value of column strings[10] from the META table with a limit
                        // of 1; no row, or a getString that throws, leaves value null.
                        ResultSet rs = QueryRunner.results(tables.query(SqlBuilder.wrap(SqlBuilder.limit(SqlBuilder.of(
                                new StringBuilder().append(strings[11]).append(column).append(strings[12])
                                        .append(TableType.META).toString()), (Number) Integer.valueOf(1)))));
                        String value;
                        if (rs.next()) {
                            try {
                                value = rs.getString(1);
                            } catch (SQLException e1) {
                                value = null;
                            }
                        } else {
                            value = null;
                        }
                        // A missing version falls back to ServerIdentity.current().
                        // Integer.parseInt throws NumberFormatException for non-numeric text,
                        // which passes the SQLException handler and lands in the outer catch, so
                        // the rest of the schema work is skipped and the error logged.
                        if (value == null) {
                            value = ServerIdentity.current();
                        }
                        version = Integer.parseInt(value);
                    } catch (SQLException e) {
                        ErrorLogger.reportError(core, e, 0, 2, null);
                        version = 0;
                    }
                    this.schemaVersion = version;
                    if (core.isDebug()) {
                        core.debug(strings[13] + this.schemaVersion + strings[14] + ServerIdentity.current());
                    }
                    AutoCloseable statementCloser = (AutoCloseable) statement;
                    Throwable statementError = null;
                    try {
                        // Runs the renames first so the existence checks below see canonical table
                        // names.
                        applySettings(tables, statement);
                        // Three table checks by canonical name and two column checks, read once
                        // here, so later decisions use the state before this method changed
                        // anything. For example, a secondary table created by the migration branch
                        // still counts as missing for the secondary ALTER step.
                        boolean legacyExists = Database2.tableExists(tables,
                                TableType.tableName(TableType.LEGACY, null, false, 3, null), null, 2, null);
                        boolean primaryExists = Database2.tableExists(tables,
                                TableType.tableName(TableType.PRIMARY, null, false, 3, null), null, 2, null);
                        boolean secondaryExists = Database2.tableExists(tables,
                                TableType.tableName(TableType.SECONDARY, null, false, 3, null), null, 2, null);
                        boolean legacyHasColumn = tables.columnExists(TableType.LEGACY, strings[15]);
                        boolean secondaryHasColumn = tables.columnExists(TableType.SECONDARY, strings[16]);
                        // Migration runs only when the primary table is missing and the legacy
                        // table exists with the strings[15] column. The primary and secondary
                        // tables are created, this session is published as the global active one,
                        // every legacy row is copied through readEntry and migrateEntry, and one
                        // update then runs on the legacy table.
                        if (!primaryExists && legacyExists && legacyHasColumn) {
                            statement.execute(buildTableSql(TableType.PRIMARY, dataKey).toString());
                            statement.execute(buildTableSql(TableType.SECONDARY, dataKey).toString());
                            getState().activeSession = this;
                            String selectSql = SqlBuilder.of(strings[17] + TableType.LEGACY);
                            CharSequence orderBy = (CharSequence) strings[18];
                            CharSequence[] selectParts = {(CharSequence) selectSql, orderBy};
                            // Both fragments must be non-empty before they are joined; an empty
                            // one throws IllegalArgumentException, which the catch further down
                            // logs.
                            for (CharSequence part : selectParts) {
                                if (part.length() == 0) {
                                    throw new IllegalArgumentException(strings[19]);
                                }
                            }
                            SqlBuilder selectQuery = SqlBuilder.wrap(SqlBuilder.of(new StringBuilder()
                                    .append(SqlBuilder.text(selectSql)).append(strings[20]).append(orderBy).toString()));
                            AutoCloseable resultCloser = (AutoCloseable) statement.executeQuery(selectQuery.toString());
                            Throwable resultError = null;
                            try {
                                ResultSet set = (ResultSet) resultCloser;
                                if (set != null && set.next()) {
                                    do {
                                        // The row's kind column indexes PunishmentKind.all(); a
                                        // value outside that array throws
                                        // ArrayIndexOutOfBoundsException and ends the schema work
                                        // for this run.
                                        int kindIndex = set.getInt(strings[21]);
                                        tables.migrateEntry(tables.readEntry(set, PunishmentKind.all()[kindIndex]));
                                    } while (set.next());
                                }
                            } catch (Throwable e2) {
                                resultError = e2;
                                throw e2;
                            } finally {
                                AutoCloseables.closeFinally(resultCloser, resultError);
                            }
                            String updateSql = SqlBuilder.of(strings[22] + TableType.LEGACY);
                            CharSequence updateClause = (CharSequence) strings[23];
                            CharSequence[] updateParts = {(CharSequence) updateSql, updateClause};
                            for (CharSequence part : updateParts) {
                                if (part.length() == 0) {
                                    throw new IllegalArgumentException(strings[24]);
                                }
                            }
                            SqlBuilder updateQuery = SqlBuilder.wrap(SqlBuilder.of(new StringBuilder()
                                    .append(SqlBuilder.text(updateSql)).append(strings[25]).append(updateClause).toString()));
                            // Runs only after every legacy row was copied, so a copy that throws
                            // leaves the legacy table without this update.
                            statement.executeUpdate(updateQuery.toString());
                        }
                        // Everything in this block is skipped when the configured driver equals
                        // strings[26]; the hash file is still written for such a run when nothing
                        // failed.
                        if (!Checks.areEqual((Object) core.getConfig().getDriver(), (Object) strings[26])) {
                            DataKey key = getKey();
                            // Uses the column check made before migration, so the legacy table
                            // gets this ALTER whenever it had the strings[15] column at the start.
                            if (legacyHasColumn) {
                                SqlBuilder alter = SqlBuilder.wrap(SqlBuilder.withColumn(
                                        SqlBuilder.of(strings[27] + TableType.LEGACY), (CharSequence) strings[28]));
                                statement.execute(alter.toString());
                            }
                            // A secondary table that lacks the strings[16] column gets it added
                            // and then filled by one UPDATE.
                            if (secondaryExists && !secondaryHasColumn) {
                                SqlBuilder alter = SqlBuilder.wrap(SqlBuilder.withIndex(
                                        SqlBuilder.of(strings[29] + TableType.SECONDARY), (CharSequence) strings[30]));
                                statement.execute(alter.toString());
                                SqlBuilder fill = SqlBuilder.wrap(SqlBuilder.withValue(
                                        SqlBuilder.of(strings[31] + TableType.SECONDARY), (CharSequence) strings[32]));
                                statement.executeUpdate(fill.toString());
                            }
                            // Queued upgrades are only built when forceUpgrade is set or a legacy
                            // table existed; ApplyContext.isForced lets each step run again even
                            // when already recorded as applied.
                            if (forceUpgrade || legacyExists) {
                                for (TableType table : TableType.all()) {
                                    if (table.isActive()) {
                                        // Each active table becomes the context's target before
                                        // its steps are checked, so getApplied and the step
                                        // functions see that table.
                                        applyContext.setTable(table);
                                        // The four formatter steps are skipped for the DEFAULT
                                        // table; the four key steps after them apply to every
                                        // active table.
                                        if (table != TableType.DEFAULT) {
                                            // Each step pairs a name with a Step. It runs when
                                            // forced or when the applied record lacks that name
                                            // for the target; its result is either an array whose
                                            // SqlBuilder elements are added in order, or one
                                            // SqlBuilder. A null result or null element throws
                                            // NullPointerException, which ends the schema work and
                                            // is logged.
                                            Tuple firstUpgrade = Pairs.of(strings[33], UrlBuilder.INSTANCE);
                                            if (applyContext.isForced() || !applyContext.getApplied()
                                                    .contains(applyContext.getTarget(), (String) firstUpgrade.first())) {
                                                Object produced = ((Step) firstUpgrade.second()).apply(applyContext.getTarget());
                                                if (produced instanceof Object[]) {
                                                    for (Object item : (Object[]) produced) {
                                                        Collection statements = (Collection) applyContext.getStatements();
                                                        if (item == null) {
                                                            throw new NullPointerException(strings[34]);
                                                        }
                                                        statements.add((SqlBuilder) item);
                                                    }
                                                } else {
                                                    Collection statements = (Collection) applyContext.getStatements();
                                                    if (produced == null) {
                                                        throw new NullPointerException(strings[35]);
                                                    }
                                                    statements.add((SqlBuilder) produced);
                                                }
                                            }
                                            // Steps are queued in the order they appear here, so
                                            // for one table the PrefixFormatter statements follow
                                            // those of the first step.
                                            Tuple secondUpgrade = Pairs.of(strings[36], PrefixFormatter.instance);
                                            if (applyContext.isForced() || !applyContext.getApplied()
                                                    .contains(applyContext.getTarget(), (String) secondUpgrade.first())) {
                                                Object produced = ((Step) secondUpgrade.second()).apply(applyContext.getTarget());
                                                if (produced instanceof Object[]) {
                                                    for (Object item : (Object[]) produced) {
                                                        Collection statements = (Collection) applyContext.getStatements();
                                                        if (item == null) {
                                                            throw new NullPointerException(strings[37]);
                                                        }
                                                        statements.add((SqlBuilder) item);
                                                    }
                                                } else {
                                                    Collection statements = (Collection) applyContext.getStatements();
                                                    if (produced == null) {
                                                        throw new NullPointerException(strings[38]);
                                                    }
                                                    statements.add((SqlBuilder) produced);
                                                }
                                            }
                                            Tuple thirdUpgrade = Pairs.of(strings[39], PrefixFormatter2.instance);
                                            if (applyContext.isForced() || !applyContext.getApplied()
                                                    .contains(applyContext.getTarget(), (String) thirdUpgrade.first())) {
                                                Object produced = ((Step) thirdUpgrade.second()).apply(applyContext.getTarget());
                                                if (produced instanceof Object[]) {
                                                    for (Object item : (Object[]) produced) {
                                                        Collection statements = (Collection) applyContext.getStatements();
                                                        if (item == null) {
                                                            throw new NullPointerException(strings[40]);
                                                        }
                                                        statements.add((SqlBuilder) item);
                                                    }
                                                } else {
                                                    Collection statements = (Collection) applyContext.getStatements();
                                                    if (produced == null) {
                                                        throw new NullPointerException(strings[41]);
                                                    }
                                                    statements.add((SqlBuilder) produced);
                                                }
                                            }
                                            Tuple fourthUpgrade = Pairs.of(strings[42], SuffixFormatter.instance);
                                            if (applyContext.isForced() || !applyContext.getApplied()
                                                    .contains(applyContext.getTarget(), (String) fourthUpgrade.first())) {
                                                Object produced = ((Step) fourthUpgrade.second()).apply(applyContext.getTarget());
                                                if (produced instanceof Object[]) {
                                                    for (Object item : (Object[]) produced) {
                                                        Collection statements = (Collection) applyContext.getStatements();
                                                        if (item == null) {
                                                            throw new NullPointerException(strings[43]);
                                                        }
                                                        statements.add((SqlBuilder) item);
                                                    }
                                                } else {
                                                    Collection statements = (Collection) applyContext.getStatements();
                                                    if (produced == null) {
                                                        throw new NullPointerException(strings[44]);
                                                    }
                                                    statements.add((SqlBuilder) produced);
                                                }
                                            }
                                        }
                                        // The key steps share the DataKey taken from getKey once
                                        // before the loop, so every table is built with the same
                                        // key.
                                        Tuple firstKeyStep = Pairs.of(strings[45], new ServerTypeFormatter(key));
                                        if (applyContext.isForced() || !applyContext.getApplied()
                                                .contains(applyContext.getTarget(), (String) firstKeyStep.first())) {
                                            Object produced = ((Step) firstKeyStep.second()).apply(applyContext.getTarget());
                                            if (produced instanceof Object[]) {
                                                for (Object item : (Object[]) produced) {
                                                    Collection statements = (Collection) applyContext.getStatements();
                                                    if (item == null) {
                                                        throw new NullPointerException(strings[46]);
                                                    }
                                                    statements.add((SqlBuilder) item);
                                                }
                                            } else {
                                                Collection statements = (Collection) applyContext.getStatements();
                                                if (produced == null) {
                                                    throw new NullPointerException(strings[47]);
                                                }
                                                statements.add((SqlBuilder) produced);
                                            }
                                        }
                                        Tuple secondKeyStep = Pairs.of(strings[48], new KeyBinder6(key));
                                        if (applyContext.isForced() || !applyContext.getApplied()
                                                .contains(applyContext.getTarget(), (String) secondKeyStep.first())) {
                                            Object produced = ((Step) secondKeyStep.second()).apply(applyContext.getTarget());
                                            if (produced instanceof Object[]) {
                                                for (Object item : (Object[]) produced) {
                                                    Collection statements = (Collection) applyContext.getStatements();
                                                    if (item == null) {
                                                        throw new NullPointerException(strings[49]);
                                                    }
                                                    statements.add((SqlBuilder) item);
                                                }
                                            } else {
                                                Collection statements = (Collection) applyContext.getStatements();
                                                if (produced == null) {
                                                    throw new NullPointerException(strings[50]);
                                                }
                                                statements.add((SqlBuilder) produced);
                                            }
                                        }
                                        Tuple thirdKeyStep = Pairs.of(strings[51], new KeyBinder7(key));
                                        if (applyContext.isForced() || !applyContext.getApplied()
                                                .contains(applyContext.getTarget(), (String) thirdKeyStep.first())) {
                                            Object produced = ((Step) thirdKeyStep.second()).apply(applyContext.getTarget());
                                            if (produced instanceof Object[]) {
                                                for (Object item : (Object[]) produced) {
                                                    Collection statements = (Collection) applyContext.getStatements();
                                                    if (item == null) {
                                                        throw new NullPointerException(strings[52]);
                                                    }
                                                    statements.add((SqlBuilder) item);
                                                }
                                            } else {
                                                Collection statements = (Collection) applyContext.getStatements();
                                                if (produced == null) {
                                                    throw new NullPointerException(strings[53]);
                                                }
                                                statements.add((SqlBuilder) produced);
                                            }
                                        }
                                        Tuple fourthKeyStep = Pairs.of(strings[54], new KeyBinder8(key));
                                        if (applyContext.isForced() || !applyContext.getApplied()
                                                .contains(applyContext.getTarget(), (String) fourthKeyStep.first())) {
                                            Object produced = ((Step) fourthKeyStep.second()).apply(applyContext.getTarget());
                                            if (produced instanceof Object[]) {
                                                for (Object item : (Object[]) produced) {
                                                    Collection statements = (Collection) applyContext.getStatements();
                                                    if (item == null) {
                                                        throw new NullPointerException(strings[55]);
                                                    }
                                                    statements.add((SqlBuilder) item);
                                                }
                                            } else {
                                                Collection statements = (Collection) applyContext.getStatements();
                                                if (produced == null) {
                                                    throw new NullPointerException(strings[56]);
                                                }
                                                statements.add((SqlBuilder) produced);
                                            }
                                        }
                                    }
                                    // This sits outside the isActive check. For every table but
                                    // TRANSIENT, when LOG supports the driver and the schema
                                    // version is at most 680, a statement built from strings[57],
                                    // the table and the key scope's name is queued, with no
                                    // applied-record check. Example: a failed version read gives
                                    // 0, so each non-TRANSIENT table gets one.
                                    if (table != TableType.TRANSIENT && DatabaseSession.LOG.supports(core.getConfig().getDriver())
                                            && this.schemaVersion <= 680) {
                                        applyContext.getStatements().add(SqlBuilder.wrap(SqlBuilder.withArgument(SqlBuilder.of(strings[57] + table),
                                                key.getScope().getName())));
                                    }
                                }
                                // The batch runs only when at least one statement was queued; the
                                // two info messages surround it, so a missing second message in
                                // the log means executeAll threw.
                                Collection pending = (Collection) applyContext.getStatements();
                                if (!pending.isEmpty()) {
                                    this.plugin.getLogger().info(strings[58]);
                                    applyContext.executeAll();
                                    this.plugin.getLogger().info(strings[59]);
                                }
                            }
                        }
                    } catch (Throwable e1) {
                        statementError = e1;
                        throw e1;
                    } finally {
                        AutoCloseables.closeFinally(statementCloser, statementError);
                    }
                } catch (Throwable e) {
                    // Any failure in the schema work, unchecked ones included, is logged and
                    // blocks the hash write.
                    logError(e);
                    failed = true;
                }
                // The new hash is stored only when neither the read nor the schema work failed; a
                // failing write is only logged, and the method still returns false.
                if (!failed) {
                    try {
                        TextFiles.write(versionFile, fileHash, null, 2, null);
                    } catch (Throwable e) {
                        logError(e);
                    }
                }
            }
            return false;
        } catch (Throwable undeclared$) {
            // Checked throwables are passed through rethrow$, so the method does not have to
            // declare them.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Fills defaults by mask: bit 4 sets separator true, bit 8 force false, and bit 16
     * forceUpgrade false; marker is not read. Example: writeAll passes 28, which is 4 + 8 + 16, so
     * update runs with separator true and both force flags off.
     */
    public static boolean update$default(DatabaseSession session, Database2 tables, DataKey dataKey, boolean separator,
            boolean force, boolean forceUpgrade, int mask, Object marker) {
        if ((mask & 4) != 0) {
            separator = true;
        }
        if ((mask & 8) != 0) {
            force = false;
        }
        if ((mask & 0x10) != 0) {
            forceUpgrade = false;
        }
        return session.update(tables, dataKey, separator, force, forceUpgrade);
    }

    /**
     * Renames a table saved under a localized name to its canonical name when the two differ, the
     * canonical table is absent and the localized one exists, so an existing canonical table is
     * never replaced. Each rename is logged before it runs.
     */
    private final void applySettings(Database2 tables, Statement statement) throws SQLException {
        TableType[] types = TableType.all();
        for (TableType type : types) {
            String localized = TableType.tableName(type, Locale.getDefault(), false, 2, null);
            String canonical = TableType.tableName(type, null, false, 3, null);
            if (!Checks.areEqual((Object) localized, (Object) canonical)
                    && !Database2.tableExists(tables, canonical, null, 2, null)
                    && Database2.tableExists(tables, localized, null, 2, null)) {
                String message = strings[60] + localized + strings[61] + canonical + '"';
                this.plugin.getLogger().info(message);
                statement.execute(strings[62] + localized + strings[63] + canonical);
            }
        }
    }

    /**
     * Wall-clock milliseconds plus the lastAccessTime offset; update uses the text of this value
     * as its fallback hash.
     */
    public final long currentTime() {
        return System.currentTimeMillis() + lastAccessTime;
    }

   /**
    * Runs queued queries on a write session, then clears activeFlag, closes the pool and drops it.
    * connect calls this before building a new pool, so a reconnect also runs the queue through the
    * old pool first.
    */
   @Override
   public void shutdown() {
      try {
         QueryQueue queue = (QueryQueue) this.plugin.getComponent(QueryQueue.class);
         Collection pending = (Collection) queue.getPending();
         // Flush queued queries before the pool is closed
         if (!pending.isEmpty()) {
            try {
               // lets the compiler accept the SQLException handler below
               if (false) {
                  throw (SQLException) null;
               }
               // A write session passes createSession's restricted-thread assertion. It sits in
               // this thread's slot while the queries run and is removed in the finally below
               // whatever the outcome.
               Database2 connection = this.createSession(true);
               this.getConnectionThreadLocal().set(connection);
               Closeable closeable = (Closeable) connection;
               Throwable error = null;
               try {
                  Database2 current = (Database2) closeable;
                  // Each pending query runs with its own parameters and type; mask 24 selects the
                  // remaining defaults in Database2.execute$default.
                  for (QueuedQuery query : (Iterable<QueuedQuery>) queue.getPending()) {
                     Database2.execute$default(current, query.getQuery(), query.getParameters(), query.getType(), false, false, 24, null);
                  }
               } catch (Throwable ex) {
                  error = ex;
                  throw ex;
               } finally {
                  CloseableUtil.closeFinally(closeable, error);
               }
            } catch (SQLException ex) {
               // A SQLException from the flush is swallowed only when isRecoverableError accepts
               // it, which needs the plugin disabled or shutting down. Otherwise it propagates,
               // and the flag, pool and dataSource steps below do not run.
               if (!this.isRecoverableError(ex)) {
                  throw (Throwable) ex;
               }
            } finally {
               this.getConnectionThreadLocal().remove();
            }
         }

         // Cleared before the pool closes, so isActive reads false even if close throws.
         this.activeFlag.set(false);
         ConnectionPool pool = this.dataSource;
         if (pool != null) {
            pool.close();
         }

         this.dataSource = null;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * These delegates need connect to have assigned the DialectProvider.
    */
   public final ResultSet query(@NotNull SqlStatement statement) throws SQLException {
      return this.dialect.query(statement);
   }

   public final int[] executeBatch(@NotNull Statement preparedStatement) throws SQLException {
      return this.dialect.executeBatch(preparedStatement);
   }

   public final ResultSet executeQuery(@NotNull SqlStatement stmt) throws SQLException {
      return this.dialect.executeQuery(stmt);
   }

   public final int executeUpdate(@NotNull SqlStatement stmt) {
      return this.dialect.executeUpdate(stmt);
   }

   /**
    * The update count is discarded and UpdateResults.none() returned in its place.
    */
   public final UpdateResult updateStatement(@NotNull SqlStatement stmt) {
      this.dialect.executeUpdate(stmt);
      return UpdateResults.none();
   }

   /**
    * Turns each configured entry into a DriverInfo. The entry is split by the strings[64] pattern
    * into at most 5 parts: part 0, lowercased with the English locale, is the type, part 1 is the
    * second field, and parts 2 to 4 are the optional url, name and user. An entry with fewer than
    * two parts throws ArrayIndexOutOfBoundsException.
    */
   public final List parseDrivers(@NotNull ErrorLogger plugin) {
      String[] types = plugin.getConfig().getPunishmentTypes();
      Collection drivers = (Collection) new ArrayList<>(types.length);

      for (String type : types) {
         // A new pattern object is built for every entry; the debug line prints all of its parts.
         TextPattern separator = new TextPattern(strings[64]);
         Collection partList = (Collection) separator.split((CharSequence) type, 5);
         String[] parts = (String[]) partList.toArray(new String[0]);
         if (plugin.isDebug()) {
            plugin.debug((Object) (strings[66] + Arrays.toString(parts)));
         }

         String url = (String) ArrayUtil.getOrNull(parts, 2);
         String name = (String) ArrayUtil.getOrNull(parts, 3);
         // With a name, strings[67] in the url is replaced by that name, and a missing url stays
         // null. Example: an entry of three parts gives the third as url unchanged, with name and
         // user null.
         if (name != null) {
            url = url != null ? StringUtil.replace$default(url, strings[67], name, false, 4, null) : null;
         }

         String user = (String) ArrayUtil.getOrNull(parts, 4);
         drivers.add(new DriverInfo(parts[0].toLowerCase(Locale.ENGLISH), parts[1], url, name, user));
      }

      return (List) drivers;
   }

   /**
    * Scans the cached rows for the id and, on a miss, prints the NoSuchElementException. With
    * resync it runs one unforced sync and looks again with resync off, so the lookup recurses at
    * most once. Because that sync is unforced, a sync within the last 3000 ms is skipped, the
    * retry sees the same rows and returns null.
    */
   public final ServerEntry getServer(@NotNull Database2 connection, long id, boolean resync) {
      try {
         try {
            for (ServerEntry serverData : this.results) {
               if (serverData.getId() == id) {
                  return serverData;
               }
            }

            throw new NoSuchElementException(strings[69]);
         } catch (NoSuchElementException e) {
            ErrorLogger.printError$default(this.getSqlContext(), e, 0, 2, null);
            if (resync) {
               syncServers$default(this, connection, false, false, 4, null);
               return this.getServer(connection, id, false);
            }

            return null;
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Bit 1 of mask means no connection was passed; the one from getCurrentHandle() is used.
    */
   public static ServerEntry getServer$default(DatabaseSession instance, Database2 connection, long id, boolean resync, int mask, Object marker) {
      if ((mask & 1) != 0) {
         connection = instance.getCurrentHandle();
      }

      return instance.getServer(connection, id, resync);
   }

   /**
    * Compares active pool connections with the configured history limit, which connect also uses
    * as the pool's maximum size. Example: limit 10 and margin 1 give true from 9 active
    * connections, and any limit below 3 always gives false. A missing pool or missing stats counts
    * as 0 active.
    */
   public final boolean isPoolExhausted(int margin) {
      int maxConnections = this.getSqlContext().getConfig().getHistoryLimit();
      ConnectionPool pool = this.getConnectionWrapper();
      PoolStats stats;
      int activeConnections;
      if (pool != null && (stats = pool.getStats()) != null) {
         activeConnections = stats.getActiveConnections();
      } else {
         activeConnections = 0;
      }

      return activeConnections >= maxConnections - margin && maxConnections >= 3;
   }

   public static boolean isPoolExhausted$default(DatabaseSession instance, int margin, int mask, Object marker) {
      // Bit 1 sets margin to 1.
      if ((mask & 1) != 0) {
         margin = 1;
      }

      return instance.isPoolExhausted(margin);
   }

   /**
    * Picks how to report a throwable, from least to most detail: user-facing errors log only their
    * message, some state errors are dropped, errors while disabled go to standard error, and other
    * SQL errors get hints before the full stack trace reaches logException. A failure inside this
    * logic prints both stack traces.
    */
   public final void logError(@NotNull Throwable throwable) {
      try {
         ErrorLogger plugin = (ErrorLogger) this.plugin.getComponent(ErrorLogger.class);
         String message = throwable.getMessage();
         // A null message becomes strings[70], so the substring tests below never receive null.
         if (message == null) {
            message = strings[70];
         }

         String text = message;
         if (throwable instanceof UserFacingException) {
            this.plugin.getLogger().severe(text);
            return;
         }

         // A StateException is dropped when the plugin's state equals the one
         // PluginStateFactory.create builds with false and true.
         if (throwable instanceof StateException) {
            if (Checks.areEqual(PluginState.of(plugin), (Object) PluginStateFactory.create(plugin, false, true))) {
               return;
            }
         }

         // While disabled, a SQLException whose message contains strings[71] is dropped; anything
         // else prints its stack trace to standard error and stops here, skipping the hints.
         if (!this.plugin.isEnabled()) {
            if (throwable instanceof SQLException && StringUtil.contains$default((CharSequence) text, (CharSequence) strings[71], false, 2, null)) {
               return;
            }

            throwable.printStackTrace();
            return;
         }

         if (throwable instanceof OutOfMemoryError) {
            throwable.printStackTrace();
            return;
         }

         // The whole stack trace is captured as text so the hints below can search it and
         // logException can store it.
         StringWriter writer = new StringWriter();
         throwable.printStackTrace(new PrintWriter((Writer) writer));
         String stackTrace = writer.toString();
         if (throwable instanceof SQLException) {
            this.plugin.getLogger().severe(strings[72]);
            String driverType = plugin.getConfig().getDriverType();
            Throwable cause = this.plugin.getSettingsLoader().getLastError();
            int poolSize = plugin.getConfig().getHistoryLimit();
            // A configured pool size below 5 adds this warning to every SQL error report.
            if (poolSize < 5) {
               this.plugin.getLogger().warning(strings[73] + poolSize + strings[74]);
            }

            // For transient connection failures with active connections at or above the limit
            // minus one, usage against the limit is logged, and when the database API reports
            // pending work, the pending count and a list of connection users follow. Example:
            // limit 10 with 9 active triggers it.
            if (throwable instanceof SQLTransientConnectionException) {
               ConnectionPool pool = this.getConnectionWrapper();
               PoolStats stats;
               int activeConnections;
               if (pool != null && (stats = pool.getStats()) != null) {
                  activeConnections = stats.getActiveConnections();
               } else {
                  activeConnections = 0;
               }

               if (activeConnections >= poolSize - 1) {
                  int maxConnections = ((ErrorLogger) this.plugin.getComponent(ErrorLogger.class)).getConfig().getHistoryLimit();
                  ConnectionPool currentPool = this.getConnectionWrapper();
                  PoolStats currentStats;
                  int inUse;
                  if (currentPool != null && (currentStats = currentPool.getStats()) != null) {
                     inUse = currentStats.getActiveConnections();
                  } else {
                     inUse = 0;
                  }

                  // Database.get() is cast to DatabaseImpl for its pending count; the user list is
                  // built lazily, only on the branch with pending work.
                  Database api = Database.get();
                  int pending = ((DatabaseImpl) api).getPendingCount();
                  Lazy connectionUsers = LazyFactory.lazy((Initializer) new ConnectionUsersInitializer(this));
                  this.plugin.getLogger().severe(strings[76] + inUse + strings[77] + maxConnections);
                  if (pending > 0) {
                     this.plugin.getLogger().severe(strings[78] + pending + strings[79]);
                     this.plugin.getLogger().severe(strings[80] + maxConnections + strings[81]);
                     Collection users = (Collection) connectionUsers.getValue();
                     if (!users.isEmpty()) {
                        this.plugin
                           .getLogger()
                           .severe(
                              strings[82]
                                 + CollectionUtil.joinToString$default((Iterable) connectionUsers.getValue(), (CharSequence) strings[83], null, null, 0, null, null, 62, null)
                                 + ']'
                           );
                     }
                  }
               }
            }

            // Three pairs of markers are tested on the stack trace; a match needs both markers of
            // any one pair.
            if (StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[84], false, 2, null)
                  && StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[85], false, 2, null)
               || StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[86], false, 2, null)
                  && StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[87], false, 2, null)
               || StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[88], false, 2, null)
                  && StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[89], false, 2, null)) {
               // Only one reload attempt is made for this kind of failure
               if (reloadFlag(this).compareAndSet(false, true)) {
                  // compareAndSet lets only the first matching error per session request a reload
                  // through the strings[91] service. If that service is absent nothing reloads,
                  // but the flag stays set, so later matches only log the severe message.
                  this.plugin.getLogger().warning(strings[90]);
                  Reloadable api = (Reloadable) this.plugin.getServices().get(strings[91]);
                  if (api != null) {
                     api.reload(this.plugin.getPlatform());
                  }
               } else {
                  this.plugin.getLogger().severe(strings[92]);
               }
            }

            // This match logs the SQL username and database from the context's config and returns
            // before logException, so the stack trace is not stored for it.
            if (StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[93], false, 2, null)) {
               this.plugin.getLogger().severe(strings[94] + this.getSqlContext().getConfig().getSqlUsername() + strings[95] + this.getSqlContext().getConfig().getSqlDatabase() + strings[96]);
               this.plugin.getLogger().severe(strings[97]);
               this.plugin.getLogger().severe(strings[98]);
               this.plugin.getLogger().severe(strings[99]);
               return;
            }

            // A last error from the settings loader takes priority; otherwise a driver type of
            // strings[101] or strings[102] with strings[103] in the trace adds its own hint.
            if (cause != null) {
               this.plugin.getLogger().severe(strings[100]);
            } else if ((Checks.areEqual((Object) driverType, (Object) strings[101]) || Checks.areEqual((Object) driverType, (Object) strings[102]))
               && StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[103], false, 2, null)) {
               this.plugin.getLogger().severe(strings[104]);
            }
         }

         // Reached by every error that passed the early returns, including SQL errors whose hints
         // did not return.
         plugin.logException(stackTrace);
      } catch (Throwable inner) {
         // If reporting throws, both traces go to standard error between two severe messages, so
         // the original error still appears.
         this.plugin.getLogger().severe(strings[105]);
         inner.printStackTrace();
         this.plugin.getLogger().severe(strings[106]);
         throwable.printStackTrace();
      }
   }

   /**
    * Refreshes the context even in read-only mode; then, unless read-only, either hands over to
    * DatabaseBackup or connects with the configured driver type and the current nanoTime. Any
    * throwable, including from connect, is only logged.
    */
   @Override
   public void refresh() {
      this.getSqlContext().refresh();

      try {
         if (this.readOnly) {
            return;
         }

         Config config = this.getSqlContext().getConfig();
         // the local file database moves to the configured store once; then the session is connected
         if (new DatabaseBackup((AccessMarker)null).backupDatabase(this, config.getDriverType(), config)) {
            return;
         }
         connect$default(this, config.getDriverType(), 0L, 2, null);
      } catch (Throwable e) {
         this.logError(e);
      }
   }

   /**
    * Loads the driver for driverInfo from a jar in the strings[133] folder of the data folder,
    * downloading it from the entry's url when the first load gives null. With fallback set, a jar
    * that fails as a zip is deleted and the whole load tried once more without fallback. Every
    * failure is logged and yields null.
    */
   public final Driver loadDriver(@NotNull DriverInfo driverInfo, boolean fallback) {
      ErrorLogger plugin = (ErrorLogger) this.plugin.getComponent(ErrorLogger.class);
      String name = driverInfo.getName();
      String msg = strings[128] + driverInfo;
      if (!quietFlag(this).get()) {
         this.plugin.getLogger().info(msg);
      }

      if (plugin.isDebug()) {
         // The debug name is worked out the same way as the jar file name below.
         String debugFileName;
         if (driverInfo.getUrl() == null) {
            debugFileName = driverInfo.getName() + strings[130];
         } else {
            int slash = StringUtil.lastIndexOf$default((CharSequence) driverInfo.getUrl(), '/', 0, false, 6, null);
            if (slash >= 0 && slash <= driverInfo.getUrl().length() - 1) {
               debugFileName = driverInfo.getUrl().substring(slash + 1);
            } else {
               debugFileName = driverInfo.getName() + strings[131];
            }
         }

         plugin.debug((Object) (strings[129] + debugFileName));
      }

      // The jar name is the text after the url's last '/', or the entry name plus strings[134]
      // when there is no url or no slash. Example: a url ending in /abc.jar gives abc.jar.
      File drivers = FileUtil.ensureDirectory(new File(this.plugin.getDataFolder(), strings[133]));
      String fileName;
      if (driverInfo.getUrl() == null) {
         fileName = driverInfo.getName() + strings[134];
      } else {
         int slash = StringUtil.lastIndexOf$default((CharSequence) driverInfo.getUrl(), '/', 0, false, 6, null);
         if (slash >= 0 && slash <= driverInfo.getUrl().length() - 1) {
            fileName = driverInfo.getUrl().substring(slash + 1);
         } else {
            fileName = driverInfo.getName() + strings[135];
         }
      }

      File driverFile = new File(drivers, fileName);

      try {
         Driver driver = null;
         try {
            // First attempt on whatever file is present; a UserFacingException is logged and
            // treated as no driver.
            driver = LOG.load(driverInfo, driverFile);
         } catch (UserFacingException ex) {
            this.logError((Throwable) ex);
         }

         if (driver == null) {
            msg = strings[137];
            if (!quietFlag(this).get()) {
               this.plugin.getLogger().info(msg);
            }

            // Without a url nothing is downloaded, and the second load below runs on the same
            // file.
            String url = driverInfo.getUrl();
            if (url != null) {
               msg = strings[138] + name + strings[139] + url;
               if (!quietFlag(this).get()) {
                  this.plugin.getLogger().info(msg);
               }

               msg = strings[140] + name + strings[141];
               if (!quietFlag(this).get()) {
                  this.plugin.getLogger().info(msg);
               }

               // A download that throws is logged with the driver name and ends the load with
               // null; a download that leaves no file only logs a warning, and the second load
               // still runs.
               try {
                  Downloader.download$default(ErrorLogger.INSTANCE, driverFile.toString(), url, null, null, 12, null);
               } catch (Exception ex) {
                  this.plugin.getLogger().severe(strings[142] + name + strings[143]);
                  this.logError((Throwable) ex);
                  return null;
               }

               if (driverFile.exists()) {
                  msg = strings[144] + name + strings[145];
                  if (!quietFlag(this).get()) {
                     this.plugin.getLogger().info(msg);
                  }
               } else {
                  this.plugin.getLogger().warning(strings[146]);
               }
            }
         }

         // Second attempt after any download; a null result is logged and returned.
         if (driver == null) {
            try {
               driver = LOG.load(driverInfo, driverFile);
               if (driver == null) {
                  this.plugin.getLogger().severe(strings[147]);
                  return null;
               }

               msg = strings[148] + name + strings[149];
               if (!quietFlag(this).get()) {
                  this.plugin.getLogger().info(msg);
               }
            } catch (Throwable ex) {
               this.plugin.getLogger().severe(strings[150] + driverInfo + '.');
               this.logError(ex);
               // A corrupted jar is deleted and loaded once more
               if (ex instanceof ZipException && fallback) {
                  this.plugin.getLogger().severe(strings[151]);
                  if (driverFile.exists() && driverFile.delete()) {
                     this.plugin.getLogger().severe(strings[152] + driverFile);
                  }

                  return this.loadDriver(driverInfo, false);
               }

               return null;
            }
         }

         return driver;
      } catch (Exception ex) {
         // Exceptions outside the inner handlers, such as the first load throwing something other
         // than UserFacingException, are logged with the jar path and give null.
         msg = strings[153] + driverFile + ':';
         if (!quietFlag(this).get()) {
            this.plugin.getLogger().info(msg);
         }

         this.logError((Throwable) ex);
         return null;
      }
   }

   /**
    * Bit 2 turns fallback on; connect passes 2, so its loads get one retry after a corrupt jar.
    */
   public static Driver loadDriver$default(DatabaseSession instance, DriverInfo driverInfo, boolean fallback, int mask, Object marker) {
      if ((mask & 2) != 0) {
         fallback = true;
      }

      return instance.loadDriver(driverInfo, fallback);
   }

   /**
    * Reads every row of the servers table into ServerEntry objects, publishes them as results and
    * picks currentResult. Unless forced, a call within 3000 ms of the last completed sync does
    * nothing: with the last sync 1000 ms ago it returns at once. A failure leaves results and
    * lastSyncTime as they were and escapes through rethrow$.
    */
   public final void syncServers(@NotNull Database2 connection, boolean onEnable, boolean forceUpdate) {
      try {
         if (System.currentTimeMillis() - this.lastSyncTime.get() < 3000 && !forceUpdate) {
            return;
         }

         ArrayList servers = new ArrayList<>();
         Config config = this.getSqlContext().getConfig();
         boolean found = false;
         Closeable closeable = (Closeable) connection.prepareStatement(Sql.prepare(Sql.raw(strings[154] + TableType.SERVERS)));
         Throwable error = null;

         try {
            SqlStatement stmt = (SqlStatement) closeable;
            AutoCloseable resultCloseable = (AutoCloseable) this.executeQuery(stmt);
            Throwable resultError = null;

            try {
               ResultSet rs = (ResultSet) resultCloseable;

               while (rs.next()) {
                  // Each row gives an id and two strings, read from the strings[155] to
                  // strings[157] columns.
                  ServerEntry sd = new ServerEntry(rs.getLong(strings[155]), rs.getString(strings[156]), rs.getString(strings[157]));
                  servers.add(sd);
                  // Only the first row whose name equals the configured server name becomes
                  // currentResult. Later rows with the same name are still listed. If no row
                  // matches, currentResult keeps its earlier value.
                  if (!found && Checks.areEqual((Object) sd.getName(), (Object) config.getServerName())) {
                     found = true;
                     this.currentResult = sd;
                     // Ids near the column limit: clear the table and let every server register again
                     if (sd.getId() >= 65000) {
                        // The table is emptied with a strings[160] statement, then
                        // writeAll$default with mask 9 (bit 1: start time now, bit 8: history
                        // tables on) rebuilds tables, a RESET event goes out with 65535, and
                        // ServerResetTask is scheduled after three sync delays. The method returns
                        // before results and lastSyncTime are updated, and writeAll clears
                        // currentResult again when it gets a connection.
                        long idx = sd.getId();
                        EventManager eventManager = (EventManager) this.plugin.getComponent(EventManager.class);
                        this.plugin.getLogger().severe(strings[158] + idx + strings[159]);
                        Statements.run(connection.prepareStatement(Sql.prepare(Sql.raw(strings[160] + TableType.SERVERS))));
                        writeAll$default(this, 0L, false, false, false, 9, null);
                        EventManager.send$default(eventManager, EventType.RESET, null, 65535L, 2, null);
                        this.plugin.runLater(new ServerResetTask(this), this.getSqlContext().getConfig().getSyncDelay() * 3);
                        return;
                     }
                  }
               }
            } catch (Throwable ex) {
               resultError = ex;
               throw ex;
            } finally {
               AutoCloseableUtil.closeFinally(resultCloseable, resultError);
            }
         } catch (Throwable ex) {
            error = ex;
            throw ex;
         } finally {
            CloseableUtil.closeFinally(closeable, error);
         }

         // The array is built only after the whole result set was read, so results never holds a
         // partly read list.
         Collection serversCollection = (Collection) servers;
         Object[] serversArray = serversCollection.toArray(new ServerEntry[0]);
         this.results = (ServerEntry[]) serversArray;
         ServerEntry current = this.currentResult;
         // On enable, two debug lines name the current row: its identifier, then its name and id,
         // with strings[163] added to the id for reserved rows. The identifier and name are each
         // passed to Checks.checkNotNull first.
         if (onEnable && current != null) {
            ErrorLogger plugin = this.getSqlContext();
            String identifier = current.getIdentifier();
            Checks.checkNotNull((Object) identifier);
            plugin.debug((Object) (strings[162] + identifier));
            String id = String.valueOf(current.getId());
            if (current.isReserved()) {
               id = id + strings[163];
            }

            ErrorLogger context = this.getSqlContext();
            String name = current.getName();
            Checks.checkNotNull((Object) name);
            context.debug((Object) (strings[164] + name + strings[165] + id + '>'));
         }

         // Stamped only after a complete pass, so a failed or early-returning sync does not start
         // the 3000 ms throttle.
         this.lastSyncTime.set(System.currentTimeMillis());
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Fills in the default arguments selected by the bit mask.
   public static void refreshServerInfo(DatabaseSession session, Database2 db, boolean onEnable, boolean force, int mask, Object marker) {
      // Only bit 4 is honoured, and it sets force to false. The onEnable flag always passes
      // through unchanged, and marker is never read.
      if ((mask & 4) != 0) {
         force = false;
      }

      session.refreshServerInfo(db, onEnable, force);
   }

   /**
    * A read session: write is false, so on a restricted thread during load state 0 it hits the
    * assertion in createSession.
    */
   public final Database2 openSession() {
      return this.createSession(false);
   }

   public final Database2 openConnection() {
      return this.openSession();
   }

   public final Database2 createSession(boolean write) {
      // Sessions that are not for writing are refused with an AssertionError while the load state
      // is 0 on a restricted thread; write sessions, as shutdown uses, pass.
      if (this.plugin.getLoadState() == 0 && ThreadGuard.INSTANCE.isRestricted() && !write) {
         throw new AssertionError(strings[166]);
      } else {
         Connection connection = this.fetchConnection();
         // A real Database2 is returned only with a live connection, an active session and
         // readOnly off. Otherwise StubDatabase is used, and it gets the connection even when
         // that is null.
         return connection != null && this.isActive() && !this.readOnly ? new Database2(this.plugin, connection) : new StubDatabase(this.plugin, connection);
      }
   }

   public final void execute(@NotNull ValueWriter task) {
      this.scheduleTask(task);
   }

   /** The core module's settings. */
   public final Config getSettings() {
      return this.getSqlContext().getSettings();
   }

   /**
    * Captures the calling thread's Logger2 context, or the plugin default when there is none, and
    * runs the task asynchronously inside a ScheduledTask with it.
    */
   public final void scheduleTask(@NotNull ValueWriter task) {
      TemplateArgs args = (TemplateArgs)Logger2.INSTANCE.getCurrentContext().get();
      if (args == null) {
         args = this.plugin.getDefaultContext();
      }

      TemplateArgs args2 = args;
      this.plugin.runAsync((Runnable)(new ScheduledTask(this, args2, task)));
   }

   /**
    * Returns false whenever the plugin is enabled and not shutting down. Only while disabled or
    * shutting down does a message containing any of strings[168] to strings[172] count as
    * recoverable; shutdown uses this to decide whether a flush error is swallowed.
    */
   public final boolean isRecoverableError(@NotNull Throwable error) {
      String message = error.getMessage();
      if (message == null) {
         message = strings[167];
      }

      String msg = message;
      if (!this.plugin.isEnabled() || this.plugin.isShuttingDown()) {
         return StringUtils.contains((CharSequence)msg, (CharSequence)strings[168], false, 2, (Object)null) || StringUtils.contains((CharSequence)msg, (CharSequence)strings[169], false, 2, (Object)null) || StringUtils.contains((CharSequence)msg, (CharSequence)strings[170], false, 2, (Object)null) || StringUtils.contains((CharSequence)msg, (CharSequence)strings[171], false, 2, (Object)null) || StringUtils.contains((CharSequence)msg, (CharSequence)strings[172], false, 2, (Object)null);
      } else {
         return false;
      }
   }

   /**
    * Builds the CREATE statement for one table type from 18 column and clause strings and hands
    * them to key.createTable. Text columns get the dialect's column suffix when
    * LOG.usesColumnSuffix holds for the dialect name; the sizes 36, 45, 128, 2048 and 32 are fixed
    * in the text.
    */
   public final CharSequence buildTableSql(@NotNull TableType type, @NotNull DataKey key) {
      String baseSql = strings[196];
      String engineClause = strings[197];
      // Only DETAILED gets a different engine clause, which becomes the 17th entry.
      if (type == TableType.DETAILED) {
         engineClause = strings[198] + strings[200] + strings[199];
      }

      // Every type but PRIMARY replaces the base entry with three sized columns (36, 128 and 2048)
      // and further clauses; it becomes the seventh entry.
      if (type != TableType.PRIMARY) {
         baseSql = new StringBuilder()
               .append(LOG.usesColumnSuffix(key.getDialect().getName())
                     ? strings[201] + strings[203] + 36 + ')' + key.getDialect().getColumnSuffix() + strings[202]
                     : strings[201] + strings[204] + 36 + ')' + strings[202])
               .append(strings[205])
               .append(LOG.usesColumnSuffix(key.getDialect().getName())
                     ? strings[206] + strings[208] + 128 + ')' + key.getDialect().getColumnSuffix() + strings[207]
                     : strings[206] + strings[209] + 128 + ')' + strings[207])
               .append(strings[210])
               .append(LOG.usesColumnSuffix(key.getDialect().getName())
                     ? strings[211] + strings[213] + 2048 + ')' + key.getDialect().getColumnSuffix() + strings[212]
                     : strings[211] + strings[214] + 2048 + ')' + strings[212])
               .append(strings[215])
               .append(strings[216] + strings[218] + strings[217])
               .toString();
      }

      String[] columns = new String[18];
      String dialectName = key.getDialect().getName();
      // The first column depends on whether the dialect name equals strings[220].
      columns[0] = dialectName.equals(strings[220]) ? strings[219] + strings[221] : strings[219] + strings[222];
      // In the suffix branch, columns 1 and 2 append fixed strings where the other columns append
      // the dialect's column suffix.
      columns[1] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[223] + strings[226] + 36 + ')' + strings[224] + strings[225]
            : strings[223] + strings[227] + 36 + ')' + strings[225];
      columns[2] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[228] + strings[231] + 45 + ')' + strings[229] + strings[230]
            : strings[228] + strings[232] + 45 + ')' + strings[230];
      columns[3] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[233] + strings[235] + 2048 + ')' + key.getDialect().getColumnSuffix() + strings[234]
            : strings[233] + strings[236] + 2048 + ')' + strings[234];
      columns[4] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[237] + strings[240] + 36 + ')' + key.getDialect().getColumnSuffix() + strings[238] + strings[239]
            : strings[237] + strings[241] + 36 + ')' + strings[238] + strings[239];
      columns[5] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[242] + strings[244] + 128 + ')' + key.getDialect().getColumnSuffix() + strings[243]
            : strings[242] + strings[245] + 128 + ')' + strings[243];
      columns[6] = baseSql;
      columns[7] = strings[246] + strings[247];
      columns[8] = strings[248] + strings[249];
      // The time column's default comes from SqlDefaults.defaultFor((byte) -1); for dialect names
      // strings[252] and strings[253] the type option is left out.
      String limitClause = strings[251] + SqlDefaults.defaultFor((byte)-1);
      String timeDialect = key.getDialect().getName();
      columns[9] = timeDialect.equals(strings[252]) || timeDialect.equals(strings[253])
            ? strings[250] + strings[254] + limitClause
            : strings[250] + strings[255] + key.getDialect().getTypeOption() + strings[256] + limitClause;
      columns[10] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[257] + strings[259] + 32 + ')' + key.getDialect().getColumnSuffix() + strings[258]
            : strings[257] + strings[260] + 32 + ')' + strings[258];
      columns[11] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[261] + strings[263] + 32 + ')' + key.getDialect().getColumnSuffix() + strings[262]
            : strings[261] + strings[264] + 32 + ')' + strings[262];
      columns[12] = strings[265] + strings[267] + strings[266];
      columns[13] = strings[268] + strings[270] + strings[269];
      columns[14] = strings[271] + strings[273] + strings[272];
      columns[15] = strings[274] + strings[276] + strings[275];
      columns[16] = engineClause;
      columns[17] = strings[278] + strings[277] + ')';
      // TextUtils.of wraps the result so callers can hold it as a CharSequence and call toString
      // for a batch.
      return TextUtils.of(key.createTable(type, columns));
   }

   /**
    * Opens its own connection, runs update, batches the CREATE statements chosen by the flags,
    * runs them, schedules follow-up tasks and may start a sync, then logs the time since nanos.
    * With no connection available it returns without doing anything. The connection, statement and
    * Database2 wrapper are closed in reverse order when it returns.
    */
   public final void writeAll(long nanos, boolean updateBans, boolean fullSync, boolean historyTables) throws IOException, SQLException {
      Config cfg = this.getConfigHolder().getConfig();
      DataKey key = this.getKey();
      Connection conn = this.fetchConnection();
      if (conn != null) {
         AutoCloseable connResource = (AutoCloseable)conn;
         Throwable connError = null;

         try {
            AutoCloseable stmtResource = (AutoCloseable)conn.createStatement();
            Throwable stmtError = null;

            try {
               Statement stmt = (Statement)stmtResource;
               Closeable sessionResource = (Closeable)new Database2(this.plugin, conn);
               Throwable sessionError = null;

               try {
                  Database2 database = (Database2)sessionResource;
                  // Mask 28 means separator true and both force flags off; the result goes to
                  // CleanupTask.
                  boolean reset = update$default(this, database, key, false, false, false, 28, null);
                  boolean historyEnabled = LOG.isEnabled(cfg.getSyncType());
                  // With updateBans, one CREATE per ENTRIES table type is built first, and all of
                  // them are then added to the batch in that order.
                  if (updateBans) {
                     Iterable types = (Iterable)TableType.ENTRIES.all();
                     Collection list = (Collection)(new ArrayList<>(ListUtil.sizeOrDefault(types, 10)));

                     for (TableType tableType : (Iterable<TableType>)types) {
                        list.add(this.buildTableSql(tableType, key));
                     }

                     for (CharSequence it : (Iterable<CharSequence>)list) {
                        stmt.addBatch(it.toString());
                     }
                  }

                  // fullSync adds the SYNC table with six entries, its text columns sized 16, 36
                  // and 45.
                  if (fullSync) {
                     String[] columns = new String[6];
                     String dialectName = key.getDialect().getName();
                     columns[0] = dialectName.equals(strings[357]) ? strings[356] + strings[358] : strings[356] + strings[359];
                     columns[1] = strings[360] + strings[362] + strings[361];
                     columns[2] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[363] + strings[365] + 16 + ')' + key.getDialect().getColumnSuffix() + strings[364]
                           : strings[363] + strings[366] + 16 + ')' + strings[364];
                     columns[3] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[367] + strings[369] + 36 + ')' + key.getDialect().getColumnSuffix() + strings[368]
                           : strings[367] + strings[370] + 36 + ')' + strings[368];
                     columns[4] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[371] + strings[373] + 45 + ')' + key.getDialect().getColumnSuffix() + strings[372]
                           : strings[371] + strings[374] + 45 + ')' + strings[372];
                     columns[5] = strings[376] + strings[375] + ')';
                     TextUtils sqlScript = TextUtils.of(key.createTable(TableType.SYNC, columns));
                     stmt.addBatch(sqlScript.toString());
                  }

                  // History tables need both the flag and LOG.isEnabled for the configured sync
                  // type; they add HISTORY and HISTORY_DATA.
                  if (historyTables && historyEnabled) {
                     String[] columns = new String[5];
                     String dialectName = key.getDialect().getName();
                     columns[0] = dialectName.equals(strings[379]) ? strings[378] + strings[380] : strings[378] + strings[381];
                     columns[1] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[382] + strings[385] + 32 + ')' + key.getDialect().getColumnSuffix() + strings[383] + strings[384]
                           : strings[382] + strings[386] + 32 + ')' + strings[383] + strings[384];
                     columns[2] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[387] + strings[390] + 32 + ')' + key.getDialect().getColumnSuffix() + strings[388] + strings[389]
                           : strings[387] + strings[391] + 32 + ')' + strings[388] + strings[389];
                     columns[3] = strings[392] + strings[394] + strings[393];
                     columns[4] = strings[396] + strings[395] + ')';
                     TextUtils sqlScript = TextUtils.of(key.createTable(TableType.HISTORY, columns));
                     stmt.addBatch(sqlScript.toString());

                     String[] columns_1 = new String[5];
                     String dialectName_1 = key.getDialect().getName();
                     columns_1[0] = dialectName_1.equals(strings[398]) ? strings[397] + strings[399] : strings[397] + strings[400];
                     columns_1[1] = strings[401] + strings[402] + key.getDialect().getTypeOption() + strings[403];
                     columns_1[2] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[404] + strings[407] + 4096 + ')' + key.getDialect().getColumnSuffix() + strings[405] + strings[406]
                           : strings[404] + strings[408] + 4096 + ')' + strings[405] + strings[406];
                     columns_1[3] = strings[409] + strings[411] + strings[410];
                     columns_1[4] = strings[413] + strings[412] + ')';
                     TextUtils sqlScript_1 = TextUtils.of(key.createTable(TableType.HISTORY_DATA, columns_1));
                     stmt.addBatch(sqlScript_1.toString());
                  }

                  // The CORE and META tables are always added, whatever the flags.
                  String[] columns_2 = new String[5];
                  String dialectName_2 = key.getDialect().getName();
                  columns_2[0] = dialectName_2.equals(strings[416]) ? strings[415] + strings[417] : strings[415] + strings[418];
                  columns_2[1] = LOG.usesColumnSuffix(key.getDialect().getName())
                        ? strings[419] + strings[422] + 128 + ')' + key.getDialect().getColumnSuffix() + strings[420] + strings[421]
                        : strings[419] + strings[423] + 128 + ')' + strings[420] + strings[421];
                  columns_2[2] = LOG.usesColumnSuffix(key.getDialect().getName())
                        ? strings[424] + strings[427] + 128 + ')' + key.getDialect().getColumnSuffix() + strings[425] + strings[426]
                        : strings[424] + strings[428] + 128 + ')' + strings[425] + strings[426];
                  columns_2[3] = LOG.usesColumnSuffix(key.getDialect().getName())
                        ? strings[429] + strings[432] + 64 + ')' + key.getDialect().getColumnSuffix() + strings[430] + strings[431]
                        : strings[429] + strings[433] + 64 + ')' + strings[430] + strings[431];
                  columns_2[4] = strings[435] + strings[434] + ')';
                  TextUtils sqlScript_2 = TextUtils.of(key.createTable(TableType.CORE, columns_2));
                  stmt.addBatch(sqlScript_2.toString());

                  String[] columns_3 = new String[4];
                  String dialectName_3 = key.getDialect().getName();
                  columns_3[0] = dialectName_3.equals(strings[437]) ? strings[436] + strings[438] : strings[436] + strings[439];
                  String keyDialect = key.getDialect().getName();
                  columns_3[1] = keyDialect.equals(strings[441]) ? strings[440] + strings[442] : strings[440] + strings[443] + 16 + strings[444];
                  String timeDialect = key.getDialect().getName();
                  columns_3[2] = timeDialect.equals(strings[447]) || timeDialect.equals(strings[448])
                        ? strings[445] + strings[449] + strings[446]
                        : strings[445] + strings[450] + key.getDialect().getTypeOption() + strings[451] + strings[446];
                  columns_3[3] = strings[453] + strings[452] + ')';
                  TextUtils sqlScript_3 = TextUtils.of(key.createTable(TableType.META, columns_3));
                  stmt.addBatch(sqlScript_3.toString());

                  // A batch failure is logged, and the method goes on with the scheduled tasks and
                  // the sync.
                  try {
                     this.executeBatch(stmt);
                  } catch (Exception batchError) {
                     this.logError((Throwable)batchError);
                  }

                  // DatabaseTask runs asynchronously and CleanupTask after a delay of 200; both
                  // receive the statement, connection, key, config, flags and start time.
                  this.plugin.runAsync(new DatabaseTask(stmt, conn, this, key, cfg, updateBans, fullSync, historyTables, nanos));
                  // Follow-up check runs after a 200 tick delay.
                  this.plugin.runLater(new CleanupTask(reset, stmt, conn, this, key, cfg, updateBans, fullSync, historyTables, nanos), 200L);

                  // A failing finish is only logged; currentResult is then cleared so the next
                  // sync picks it again.
                  try {
                     database.finish();
                  } catch (Exception finishError) {
                     this.logError((Throwable)finishError);
                  }

                  this.currentResult = null;
                  // With sync enabled and auto sync on, mask 2 makes startSync run at once with
                  // force true, so the 3000 ms throttle does not apply.
                  if (LOG.isEnabled(cfg.getSyncType()) && cfg.isAutoSyncEnabled()) {
                     startSync(this, database, 0L, true, 2, null);
                  }

                  // Nanoseconds become milliseconds through two divisions by 1000. Example: a
                  // start 2,500,000,000 ns ago gives 2500.0 before formatting.
                  String time = TimeFormat.format((System.nanoTime() - nanos) / 1000.0D / 1000.0D);
                  this.plugin.getLogger().info(strings[454] + time + strings[455]);
               } catch (Throwable error) {
                  sessionError = error;
                  throw error;
               } finally {
                  Streams.closeFinally(sessionResource, sessionError);
               }
            } catch (Throwable error) {
               stmtError = error;
               throw error;
            } finally {
               AutoCloseables.closeFinally(stmtResource, stmtError);
            }
         } catch (Throwable error) {
            connError = error;
            throw error;
         } finally {
            AutoCloseables.closeFinally(connResource, connError);
         }
      }
   }

   // Fills in the defaults for every parameter whose bit is set in flags
   public static void writeAll$default(DatabaseSession session, long nanos, boolean updateBans, boolean fullSync, boolean historyTables, int flags, Object marker) throws IOException, SQLException {
      // Example: mask 14 (bits 2, 4 and 8) sets all three flags true and keeps the given nanos, as
      // connect and syncIfChanged pass it.
      if ((flags & 1) != 0) {
         nanos = System.nanoTime();
      }
      if ((flags & 2) != 0) {
         updateBans = true;
      }
      if ((flags & 4) != 0) {
         fullSync = true;
      }
      if ((flags & 8) != 0) {
         historyTables = true;
      }
      session.writeAll(nanos, updateBans, fullSync, historyTables);
   }

   /**
    * Builds a new DataKey on each call from a hash of the server name and database type, so
    * callers that need one key across a loop take it once.
    */
   public final DataKey getKey() {
        Config config = getSqlContext().getSettings();

        return new DataKey(HashProvider.DEFAULT.hash(config.getServerName(), config.getDatabaseType()));
    }

   /**
    * Looks up the servers row for the configured session key and inserts it when absent. When its
    * stored value differs from the session token, it updates that row and the rows in each enabled
    * type's tables; then it syncs now or after the delay. SQL failures go to logError and other
    * exceptions to ErrorLogger.logException, so only errors from those handlers escape.
    */
   public final void syncRecord(@NotNull Database2 server, long delay, boolean force) {
      try {
        String sessionToken;
        String sessionKey;
        Config config;

        config = getSqlContext().getSettings();

        sessionToken = config.getSessionToken();
        sessionKey = config.getSessionKey();

        // Look up the stored row
        // The stored row is looked up by the session key alone, which is bound below.
        String prefix = TextUtils.format(DatabaseSession.strings[456] + TableType.SERVERS);
        CharSequence suffix = DatabaseSession.strings[457];

        // Both parts must be non-empty
        CharSequence[] parts = new CharSequence[] { prefix, suffix };
        for (CharSequence part : parts) {
            if (part.length() == 0) {
                throw new IllegalArgumentException(DatabaseSession.strings[458]);
            }
        }

        // Prepare a statement, bind the placeholder, and execute (expect a ResultSet)
        SqlStatement statement = server.prepare(TextUtils.compact(TextUtils.format(
                new StringBuilder().append(TextUtils.trimEnd(prefix)).append(DatabaseSession.strings[459]).append(suffix).toString()
        )));

        // The query's single placeholder is bound to the session key.
        statement.bind(sessionKey);

        ResultSet set = QueryRunner.execute(statement);
        try {
            if (!set.next()) {
                // No row yet: insert one, with a placeholder per column
                CharSequence columns = DatabaseSession.strings[460];
                // The placeholder count is the number of commas in the strings[460] column list;
                // with no comma the text stays strings[461].
                int commas = 0;
                for (int i = 0; i < columns.length(); i++) {
                    if (columns.charAt(i) == ',') {
                        commas++;
                    }
                }

                int placeholders = commas;

                String placeholderText = DatabaseSession.strings[461];
                if (placeholders > 0) {
                    // strings[462] is appended once per value from the IntRange iterator, and the
                    // last character of the joined text is then dropped.
                    StringBuilder builder = new StringBuilder(placeholders * 2);
                    Iterator iterator = new IntRange(0, placeholders).iterator();
                    while (iterator.hasNext()) {
                        ((RangeIterator) iterator).nextInt();
                        builder.append(DatabaseSession.strings[462]);
                    }

                    placeholderText = StringTrimmer.dropLast(builder.toString(), 1);
                }

                SqlStatement createStatement = server.prepare(TextUtils.compact(TextUtils.format(
                        new StringBuilder().append(DatabaseSession.strings[463]).append(TableType.SERVERS)
                                .append('(').append(columns).append(DatabaseSession.strings[464])
                                .append(placeholderText).append(')').toString()
                        )));

                String[] keys = new String[] { sessionToken, sessionKey };
                for (String key : keys) {
                    createStatement.bind(key);
                }

                QueryRunner.execute(createStatement);
            } else {
                // The strings[465] column is compared with the configured token; equal values skip
                // every update and go straight to the sync.
                String stored = set.getString(DatabaseSession.strings[465]);

                if (!Checks.areEqual(sessionToken, stored)) {
                    getSqlContext().log((Object) (DatabaseSession.strings[466]
                            + stored + DatabaseSession.strings[467] + sessionToken + '"'));

                    // Stored value differs: update the row
                    // Empty update text throws inside the inner try. The catch below logs it, and
                    // the sync is skipped.
                    String updatePrefix = TextUtils.removeSuffix(
                            TextUtils.format(DatabaseSession.strings[468] + TableType.SERVERS),
                            DatabaseSession.strings[469]);
                    CharSequence updateSuffix = DatabaseSession.strings[470];
                    CharSequence[] updateParts = new CharSequence[] { updatePrefix, updateSuffix };
                    for (CharSequence updatePart : updateParts) {
                        if (updatePart.length() == 0) {
                            throw new IllegalArgumentException(DatabaseSession.strings[471]);
                        }
                    }

                    SqlStatement updateStatement = server.prepare(TextUtils.compact(TextUtils.format(
                            new StringBuilder().append(TextUtils.trimEnd(updatePrefix))
                                    .append(DatabaseSession.strings[472]).append(updateSuffix).toString()
                            )));

                    String[] updateKeys = new String[] { sessionToken, sessionKey };
                    for (String updateKey : updateKeys) {
                        updateStatement.bind(updateKey);
                    }
                    QueryRunner.execute(updateStatement);

                    // Update other tables' rows
                    for (TableType type : TableType.all()) {
                        if (type.isEnabled()) {
                            // First table of this type
                            String typePrefix = TextUtils.removeSuffix(
                                    TextUtils.format(DatabaseSession.strings[473] + type),
                                    DatabaseSession.strings[474]);
                            CharSequence typeSuffix = DatabaseSession.strings[475];
                            CharSequence[] typeParts = new CharSequence[] { typePrefix, typeSuffix };
                            for (CharSequence typePart : typeParts) {
                                if (typePart.length() == 0) {
                                    throw new IllegalArgumentException(DatabaseSession.strings[476]);
                                }
                            }

                            SqlStatement typeStatement = server.prepare(TextUtils.compact(TextUtils.format(
                                    new StringBuilder().append(TextUtils.trimEnd(typePrefix)).
                                            append(DatabaseSession.strings[477]).append(typeSuffix).toString())));

                            // Each enabled type's two statements bind the new token first and the
                            // previously stored value second.
                            String[] typeKeys = new String[] { sessionToken, stored };
                            for (String typeKey : typeKeys) {
                                typeStatement.bind(typeKey);
                            }
                            QueryRunner.execute(typeStatement);

                            // Second table of this type
                            String historyPrefix = TextUtils.removeSuffix(
                                    TextUtils.format(DatabaseSession.strings[478] + type),
                                    DatabaseSession.strings[479]);
                            CharSequence historySuffix = DatabaseSession.strings[480];
                            CharSequence[] historyParts = new CharSequence[] { historyPrefix, historySuffix };
                            for (CharSequence historyPart : historyParts) {
                                if (historyPart.length() == 0) {
                                    throw new IllegalArgumentException(DatabaseSession.strings[481]);
                                }
                            }

                            SqlStatement historyStatement = server.prepare(TextUtils.compact(TextUtils.format(
                                    new StringBuilder().append(TextUtils.trimEnd(historyPrefix)).
                                            append(DatabaseSession.strings[482]).append(historySuffix).toString())));
                            String[] historyKeys = new String[] { sessionToken, stored };
                            for (String historyKey : historyKeys) {
                                historyStatement.bind(historyKey);
                            }
                            QueryRunner.execute(historyStatement);
                        }
                    }
                }
            }

            // Run now, or schedule after the delay
            if (delay <= 0L) {
                // runSync passes onEnable true, as startSync does.
                runSync(server, true, force);
            } else {
                this.plugin.runLater(new SyncTaskRunnable(this, server, force), delay);
            }

        } catch (Exception e) {
            // SQLExceptions go to logError. Every other exception is passed to
            // ErrorLogger.logException with this session's context.
            if (e instanceof SQLException) {
                logError(e);
            } else {
                ErrorLogger.logException(getSqlContext(), e, 0, 2, null);
            }
        }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
    }

   // Fills in the defaults for every parameter whose bit is set in flags
   public static void syncRecord(DatabaseSession session, Database2 server, long delay, boolean force, int flags, Object marker) {
      if((flags & 1) != 0) {
         server = session.getCurrentHandle();
      }

      if((flags & 2) != 0) {
         delay = 0L;
      }

      if((flags & 4) != 0) {
         force = false;
      }

      session.syncRecord(server, delay, force);
   }

   /**
    * When SessionCheck reports a mismatch, the cached rows are cleared and writeAll rebuilds with
    * mask 14, so the delay argument becomes writeAll's start time for its elapsed-time log. With a
    * match nothing happens.
    */
   private final void syncIfChanged(String sessionKey, long delay) throws IOException, SQLException {
      Config config = this.getSqlContext().getSettings();

      if(!SessionCheck.INSTANCE.matches(this, sessionKey, (Config)config)) {
         this.reset(this.getSqlContext());
         writeAll$default(this, delay, false, false, false, 14, null);
      }

   }

   // Fills in the default delay when its bit is set in flags
   static void syncIfChanged(DatabaseSession session, String sessionKey, long delay, int flags, Object marker) throws IOException, SQLException {
      // Bit 2 uses the current nanoTime, so the logged time measures from this call.
      if ((flags & 2) != 0) {
         delay = System.nanoTime();
      }
      session.syncIfChanged(sessionKey, delay);
   }

   /**
    * Set by the first reload request in logError; nothing in this class sets it back to false.
    */
   private final AtomicBoolean reloaded = new AtomicBoolean(false);

   public DatabaseSession(@NotNull ServiceContainer plugin) {
      super(plugin);
      // lastSyncTime at 0 lets the first unforced sync run, and the empty array keeps scans of
      // results safe before any sync.
      this.quiet = new AtomicBoolean(false);
      this.lastSyncTime = new AtomicLong(0L);
      this.results = new ServerEntry[0];
      // a new session may take over the local file database (DatabaseBackup); the one it opens on the old file may not
      this.closed = true;
   }

   /** Whether the driver messages are kept out of the log. */
   static AtomicBoolean quietFlag(DatabaseSession session) {
      return session.quiet;
   }

   /** Set once the module has asked for a reload after a driver failure. */
   static AtomicBoolean reloadFlag(DatabaseSession session) {
      return session.reloaded;
   }

   /**
    * Connects with the driver of this type that the config lists: its jar is loaded, the pool is
    * built over it, the tables are made, and the session becomes active.
    */
   public final void connect(@NotNull String driverType, long nanos) throws IOException, SQLException {
      // Matches the exact type text; since parseDrivers lowercases types, an uppercase driverType
      // matches nothing and ends in UserFacingException carrying that type.
      for (DriverInfo info : (List<DriverInfo>)this.parseDrivers(this.getSqlContext())) {
         if (info.getType().equals(driverType)) {
            this.connect(info, nanos);
            return;
         }
      }
      throw new UserFacingException(driverType);
   }

   // Bit 2 of the mask: the time is now.
   public static void connect$default(DatabaseSession session, String driverType, long nanos, int mask, Object marker) throws IOException, SQLException {
      // Bit 2 replaces nanos with the current nanoTime; other bits are ignored.
      session.connect(driverType, (mask & 2) != 0 ? System.nanoTime() : nanos);
   }

   /**
    * The URL is jdbc:TYPE: followed by the database file in the data folder when no host is set,
    * else by //HOST/DATABASE; the config's parameters are appended.
    */
   public final void connect(@NotNull DriverInfo info, long nanos) throws IOException, SQLException {
      // Mask 2 turns fallback on. A null driver ends the connect quietly, leaving any existing
      // pool untouched, because loadDriver already logged the reason.
      Driver driver = loadDriver$default(this, info, false, 2, null);
      if (driver == null) {
         return;
      }
      Config config = this.getSqlContext().getConfig();
      String host = config.getSqlHost();
      String url = "jdbc:" + info.getType() + ':'
         + (host.isEmpty() ? new File(this.plugin.getDataFolder(), config.getSqlDatabase()).getAbsolutePath() : "//" + host + '/' + config.getSqlDatabase())
         + config.getSqlParams();
      java.util.Properties properties = new java.util.Properties();
      // User and password are only set when a username is configured.
      if (!config.getSqlUsername().isEmpty()) {
         properties.put("user", config.getSqlUsername());
         properties.put("password", config.getSqlPassword());
      }
      com.zaxxer.hikari.HikariConfig settings = new com.zaxxer.hikari.HikariConfig();
      settings.setPoolName(this.plugin.getName());
      settings.setDataSource(new DriverSource(driver, url, properties));
      // Maximum size is the history limit but at least 1; minimum idle is the pool size clamped
      // between 0 and that maximum. Example: limit 0 and pool size 5 give maximum 1 and idle 1.
      settings.setMaximumPoolSize(Math.max(1, config.getHistoryLimit()));
      settings.setMinimumIdle(Math.min(Math.max(0, config.getPoolSize()), settings.getMaximumPoolSize()));
      // Timeouts under 250 ms and lifetimes of 0 or less keep Hikari's defaults.
      if (config.getConnectionTimeout() >= 250L) {
         settings.setConnectionTimeout(config.getConnectionTimeout());
      }
      if (config.getMaxLifetime() > 0L) {
         settings.setMaxLifetime(config.getMaxLifetime());
      }
      // The old pool is flushed and closed before the new one replaces it, and activeFlag stays
      // false until the script below succeeds.
      this.shutdown();
      this.dataSource = new ConnectionPool(settings);
      this.dialect = new DialectProvider();
      // The tables' names and columns are hidden in the statements writeAll builds: the plug-in's schema comes first.
      try (Connection connection = this.dataSource.getConnection(); Statement statement = connection.createStatement();
           java.io.InputStream schema = DatabaseSession.class.getClassLoader().getResourceAsStream("tables.sql")) {
         // The script is split on every ';' and blank pieces are skipped. A missing resource makes
         // readAllBytes throw NullPointerException, and any failing statement escapes, leaving the
         // new pool in place but inactive.
         for (String sql : new String(schema.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split(";")) {
            if (!sql.isBlank()) {
               statement.execute(sql);
            }
         }
      }
      this.activeFlag.set(true);
      // Mask 14: all create flags on, given nanos kept.
      writeAll$default(this, nanos, false, false, false, 14, null);
   }

   /** Connects with the storage type the settings of the context name. */
   public final void connect(@NotNull ErrorLogger context) throws IOException, SQLException {
      // Same path as the connect in refresh, with the current nanoTime as start.
      connect$default(this, context.getConfig().getDriverType(), 0L, 2, null);
   }

   /**
    * Same as shutdown; afterwards the pool is gone and connect must run again before queries work.
    */
   public final void flushQueue() {
      this.shutdown();
   }

   public final void refreshServerInfo(@NotNull Database2 db, boolean onEnable, boolean force) {
      this.syncServers(db, onEnable, force);
   }

   public final void runSync(@NotNull Database2 db, boolean onEnable, boolean force) {
      this.syncServers(db, onEnable, force);
   }

   /** Syncs the servers now, or after the delay on a connection of its own. */
   public final void startSync(@NotNull Database2 db, long delay, boolean force) {
      if (delay <= 0L) {
         this.runSync(db, true, force);
      } else {
         this.plugin.runLater(new SyncTaskRunnable(this, db, force), delay);
      }
   }

   // Bit 2 of the mask: no delay.
   public static void startSync(DatabaseSession session, Database2 db, long delay, boolean force, int mask, Object marker) {
      session.startSync(db, (mask & 2) != 0 ? 0L : delay, force);
   }

   // Bit 2 of the mask: not on enable; bit 4: not forced.
   public static void syncServers$default(DatabaseSession session, Database2 db, boolean onEnable, boolean force, int mask, Object marker) {
      // Example: getServer passes false, false and mask 4, so its retry sync runs unforced with
      // onEnable off.
      session.syncServers(db, (mask & 2) == 0 && onEnable, (mask & 4) == 0 && force);
   }

   /** Forgets the servers read so far, so the next sync reads them again. */
   public final void reset(@NotNull ErrorLogger context) {
      this.currentResult = null;
      this.results = new ServerEntry[0];
      // Clearing lastSyncTime makes the next sync run whatever the throttle.
      this.lastSyncTime.set(0L);
   }

   public final ErrorLogger getConfigHolder() {
      return this.getSqlContext();
   }

   /**
    * update writes activeSession on this shared instance during migration.
    */
   public final StateCompanion getState() {
      return GlobalState.instance;
   }

   public final ResultSet select(@NotNull SqlStatement statement) throws SQLException {
      return this.dialect.query(statement);
   }

   public final ResultSet executeStatement(@NotNull SqlStatement statement) throws SQLException {
      return this.dialect.execute(statement);
   }

   public final ResultSet executeWithKeys(@NotNull SqlStatement statement) throws SQLException {
      return this.dialect.executeWithKeys(statement);
   }

   /** The statement that converts a column is hidden text and none is known here: the columns are reported in the debug log. */
   static void migrateColumns(DatabaseSession session, String[] columns, Statement statement, TableType table, String engine) throws SQLException {
      // Example: columns a and b on table T with engine E give the debug lines "T.a E" and "T.b
      // E"; nothing is executed on the statement.
      for (String column : columns) {
         session.getSqlContext().debug(table + "." + column + " " + engine);
      }
   }

   public final Connection getConnection() {
      return this.fetchConnection();
   }

   public final ErrorLogger getLogger() {
      return this.getSqlContext();
   }

   /**
    * Reads 0 until update has read the META table.
    */
   public final int getSchemaVersion() {
      return this.getMaxRetries();
   }

   public final Database2 openSession(boolean write) {
      return this.createSession(write);
   }

   public final ThreadLocal getCurrentSession() {
      return this.getConnectionThreadLocal();
   }

   public final boolean handleException(@NotNull Throwable error) {
      return this.isRecoverableError(error);
   }

   public final void reportException(@NotNull Throwable error) {
      this.logError(error);
   }

   /** The current server's row under the name the message module uses. */
   public final SyncResult getSyncResult() {
      // Returns currentResult, which is null until a sync finds the configured server name.
      return this.getCurrentResult();
   }

   public final Database2 openDatabase() {
      return this.openSession();
   }

   public final void handleError(@NotNull Throwable error) {
      this.logError(error);
   }

   /** The storage type of the settings. */
   public final String getType() {
      return this.getSqlContext().getConfig().getDriverType();
   }

   public final boolean isConnected() {
      return this.isActive();
   }

   /** The name of the server a punishment gives (its id or identifier in the servers table); else the text as it is. */
   public final String resolve(@NotNull String server) {
      // The first entry whose id as text or whose identifier equals the argument gives its name.
      // Example: "3" resolves to the name of the row with id 3; unmatched text comes back
      // unchanged, including before any sync.
      for (ServerEntry entry : this.results) {
         if (server.equals(String.valueOf(entry.getId())) || server.equals(entry.getIdentifier())) {
            return entry.getName();
         }
      }
      return server;
   }

   static {
      // initStrings must run first, because LOG and the three class-name strings below are built
      // from entries of the table.
      initStrings();
      LOG = new SessionLogger(null);
      connectionClassName = strings[657] + com.zaxxer.hikari.pool.ProxyConnection.class.getName() + strings[658];
      dataClassName = strings[659] + com.zaxxer.hikari.pool.HikariProxyConnection.class.getName() + strings[660];
      driverClass = strings[661] + SqlStatement.class.getName() + strings[662];
   }

	// Fills the class's table of decoded strings.
	private static final void initStrings() {
		// Each entry comes from Decryptor.decrypt with its own int argument, and its position is
		// the index the rest of the class reads, so entries must keep their order.
		strings = new String[]{
				Decryptor.decrypt("", -992160209),
				Decryptor.decrypt("", -1106861396),
				Decryptor.decrypt("", 381971387),
				Decryptor.decrypt("", -1032949804),
				Decryptor.decrypt("", -441303872),
				Decryptor.decrypt("", -412453),
				Decryptor.decrypt("", 728794560),
				Decryptor.decrypt("", 1921217207),
				Decryptor.decrypt("", 1939865058),
				Decryptor.decrypt("", 1381400346),
				Decryptor.decrypt("", 1035104465),
				Decryptor.decrypt("", -1831122905),
				Decryptor.decrypt("", 293268451),
				Decryptor.decrypt("", -1464133754),
				Decryptor.decrypt("", 1864852470),
				Decryptor.decrypt("", 1372268306),
				Decryptor.decrypt("", 1956487410),
				Decryptor.decrypt("", 1008165767),
				Decryptor.decrypt("", 2057422803),
				Decryptor.decrypt("", 438080022),
				Decryptor.decrypt("", -703555903),
				Decryptor.decrypt("", -1951979303),
				Decryptor.decrypt("", -2126280913),
				Decryptor.decrypt("", -23309021),
				Decryptor.decrypt("", 482415477),
				Decryptor.decrypt("", -8720526),
				Decryptor.decrypt("", -676185370),
				Decryptor.decrypt("", 2111454471),
				Decryptor.decrypt("", -174962518),
				Decryptor.decrypt("", -107505960),
				Decryptor.decrypt("", 1272205138),
				Decryptor.decrypt("", 1096482245),
				Decryptor.decrypt("", -174423907),
				Decryptor.decrypt("", 1492770229),
				Decryptor.decrypt("", -1059256650),
				Decryptor.decrypt("", 1775470977),
				Decryptor.decrypt("", 1745324378),
				Decryptor.decrypt("", -674881063),
				Decryptor.decrypt("", -1417017085),
				Decryptor.decrypt("", -1918522596),
				Decryptor.decrypt("", -1608713233),
				Decryptor.decrypt("", -2089887146),
				Decryptor.decrypt("", -3511941),
				Decryptor.decrypt("", 356119485),
				Decryptor.decrypt("", 457238893),
				Decryptor.decrypt("", 306489672),
				Decryptor.decrypt("", -568126069),
				Decryptor.decrypt("", -664240501),
				Decryptor.decrypt("", -267442184),
				Decryptor.decrypt("", -685988417),
				Decryptor.decrypt("", -528980185),
				Decryptor.decrypt("", 1596104808),
				Decryptor.decrypt("", -977555676),
				Decryptor.decrypt("", 1052904421),
				Decryptor.decrypt("", 1253009776),
				Decryptor.decrypt("", -288547573),
				Decryptor.decrypt("", 926283104),
				Decryptor.decrypt("", -662206402),
				Decryptor.decrypt("", -585520132),
				Decryptor.decrypt("", -254574999),
				Decryptor.decrypt("", -1184130211),
				Decryptor.decrypt("", 1726827419),
				Decryptor.decrypt("", 1564476873),
				Decryptor.decrypt("", 901663348),
				Decryptor.decrypt("", 651698740),
				Decryptor.decrypt("", -1046325706),
				Decryptor.decrypt("", -1716213562),
				Decryptor.decrypt("", 1614932325),
				Decryptor.decrypt("", -1951144628),
				Decryptor.decrypt("", 225503278),
				Decryptor.decrypt("", -1625819905),
				Decryptor.decrypt("", -790469630),
				Decryptor.decrypt("", -1199231022),
				Decryptor.decrypt("", -184342439),
				Decryptor.decrypt("", -954651321),
				Decryptor.decrypt("", -776905039),
				Decryptor.decrypt("", 173268767),
				Decryptor.decrypt("", 892129491),
				Decryptor.decrypt("", 498915330),
				Decryptor.decrypt("", 2086898268),
				Decryptor.decrypt("", -2135202001),
				Decryptor.decrypt("", -1169828276),
				Decryptor.decrypt("", 458436663),
				Decryptor.decrypt("", 1826577678),
				Decryptor.decrypt("", -374234150),
				Decryptor.decrypt("", -1748526820),
				Decryptor.decrypt("", 837615158),
				Decryptor.decrypt("", -758949420),
				Decryptor.decrypt("", -224449226),
				Decryptor.decrypt("", -68037067),
				Decryptor.decrypt("", 1752210653),
				Decryptor.decrypt("", 1919998128),
				Decryptor.decrypt("", 1486207221),
				Decryptor.decrypt("", -1298441660),
				Decryptor.decrypt("", -2076896259),
				Decryptor.decrypt("", 280250045),
				Decryptor.decrypt("", 1003321567),
				Decryptor.decrypt("", -550742896),
				Decryptor.decrypt("", -1719489876),
				Decryptor.decrypt("", -1132725503),
				Decryptor.decrypt("", 1710457434),
				Decryptor.decrypt("", -386064740),
				Decryptor.decrypt("", -433816457),
				Decryptor.decrypt("", 1545934429),
				Decryptor.decrypt("", -1351608731),
				Decryptor.decrypt("", -259952272),
				Decryptor.decrypt("", 1094514995),
				Decryptor.decrypt("", -1252149996),
				Decryptor.decrypt("", 156674987),
				Decryptor.decrypt("", -302873943),
				Decryptor.decrypt("", 1466019159),
				Decryptor.decrypt("", 1202489697),
				Decryptor.decrypt("", 537498131),
				Decryptor.decrypt("", -1480469673),
				Decryptor.decrypt("", -456045005),
				Decryptor.decrypt("", 1433228751),
				Decryptor.decrypt("", 166355051),
				Decryptor.decrypt("", 420124004),
				Decryptor.decrypt("", -1080750278),
				Decryptor.decrypt("", 210810258),
				Decryptor.decrypt("", -108155886),
				Decryptor.decrypt("", -388541423),
				Decryptor.decrypt("", -1387622603),
				Decryptor.decrypt("", 547291903),
				Decryptor.decrypt("", -422798273),
				Decryptor.decrypt("", -1645355211),
				Decryptor.decrypt("", -514359764),
				Decryptor.decrypt("", -761736089),
				Decryptor.decrypt("", 81146187),
				Decryptor.decrypt("", -1140735856),
				Decryptor.decrypt("", -1297094322),
				Decryptor.decrypt("", -154451525),
				Decryptor.decrypt("", -908004263),
				Decryptor.decrypt("", -1380678678),
				Decryptor.decrypt("", -1029561595),
				Decryptor.decrypt("", -1376914323),
				Decryptor.decrypt("", 729805516),
				Decryptor.decrypt("", 408877328),
				Decryptor.decrypt("", -1873149184),
				Decryptor.decrypt("", -1523220515),
				Decryptor.decrypt("", 1211957465),
				Decryptor.decrypt("", 1693632252),
				Decryptor.decrypt("", 528978660),
				Decryptor.decrypt("", -1718345114),
				Decryptor.decrypt("", -1625323821),
				Decryptor.decrypt("", -1541072604),
				Decryptor.decrypt("", 944291651),
				Decryptor.decrypt("", -1935853950),
				Decryptor.decrypt("", -745335576),
				Decryptor.decrypt("", -701157917),
				Decryptor.decrypt("", 359242284),
				Decryptor.decrypt("", 1762844563),
				Decryptor.decrypt("", 998211534),
				Decryptor.decrypt("", 899311846),
				Decryptor.decrypt("", -1870383501),
				Decryptor.decrypt("", -490870667),
				Decryptor.decrypt("", -1402439061),
				Decryptor.decrypt("", -1758191973),
				Decryptor.decrypt("", -1712506430),
				Decryptor.decrypt("", -1888097337),
				Decryptor.decrypt("", -720361133),
				Decryptor.decrypt("", -1595515428),
				Decryptor.decrypt("", -1392568510),
				Decryptor.decrypt("", -1877228000),
				Decryptor.decrypt("", 1344727723),
				Decryptor.decrypt("", -1283973805),
				Decryptor.decrypt("", 1628950409),
				Decryptor.decrypt("", -1638860442),
				Decryptor.decrypt("", -778980233),
				Decryptor.decrypt("", 913672948),
				Decryptor.decrypt("", -1012640011),
				Decryptor.decrypt("", 765689211),
				Decryptor.decrypt("", 1879883349),
				Decryptor.decrypt("", -896841340),
				Decryptor.decrypt("", 2145225951),
				Decryptor.decrypt("", 447409304),
				Decryptor.decrypt("", 945012944),
				Decryptor.decrypt("", -108810599),
				Decryptor.decrypt("", -948539508),
				Decryptor.decrypt("", -1979735472),
				Decryptor.decrypt("", 69595835),
				Decryptor.decrypt("", -1188834528),
				Decryptor.decrypt("", -1621208442),
				Decryptor.decrypt("", 1022411404),
				Decryptor.decrypt("", 1123138107),
				Decryptor.decrypt("", -1486198450),
				Decryptor.decrypt("", -1997965688),
				Decryptor.decrypt("", -882765930),
				Decryptor.decrypt("", 1694167581),
				Decryptor.decrypt("", -722246352),
				Decryptor.decrypt("", 17202421),
				Decryptor.decrypt("", -860365160),
				Decryptor.decrypt("", 841098170),
				Decryptor.decrypt("", 139741330),
				Decryptor.decrypt("", -656372513),
				Decryptor.decrypt("", 2142031307),
				Decryptor.decrypt("", 1397784951),
				Decryptor.decrypt("", -73718870),
				Decryptor.decrypt("", -409123493),
				Decryptor.decrypt("", 1212149466),
				Decryptor.decrypt("", -752460151),
				Decryptor.decrypt("", 1448192881),
				Decryptor.decrypt("", -881061470),
				Decryptor.decrypt("", -2142287123),
				Decryptor.decrypt("", -801638819),
				Decryptor.decrypt("", -6972267),
				Decryptor.decrypt("", -1462880615),
				Decryptor.decrypt("", -2021186484),
				Decryptor.decrypt("", -957394337),
				Decryptor.decrypt("", 502564865),
				Decryptor.decrypt("", -192158011),
				Decryptor.decrypt("", -1918106559),
				Decryptor.decrypt("", 1366509234),
				Decryptor.decrypt("", 941795741),
				Decryptor.decrypt("", -731727490),
				Decryptor.decrypt("", 1916906042),
				Decryptor.decrypt("", -85213440),
				Decryptor.decrypt("", -544325323),
				Decryptor.decrypt("", -2073937131),
				Decryptor.decrypt("", 61069410),
				Decryptor.decrypt("", -510896521),
				Decryptor.decrypt("", -1851386364),
				Decryptor.decrypt("", 1840203450),
				Decryptor.decrypt("", -660755950),
				Decryptor.decrypt("", -1997993399),
				Decryptor.decrypt("", -6045130),
				Decryptor.decrypt("", 428245074),
				Decryptor.decrypt("", -1419955181),
				Decryptor.decrypt("", 640638319),
				Decryptor.decrypt("", 1484275971),
				Decryptor.decrypt("", -1079072178),
				Decryptor.decrypt("", -691145994),
				Decryptor.decrypt("", 1296323612),
				Decryptor.decrypt("", -836524492),
				Decryptor.decrypt("", -82772016),
				Decryptor.decrypt("", 379057244),
				Decryptor.decrypt("", -397254960),
				Decryptor.decrypt("", -947133106),
				Decryptor.decrypt("", 39229678),
				Decryptor.decrypt("", 514134334),
				Decryptor.decrypt("", -1670451813),
				Decryptor.decrypt("", 1504126923),
				Decryptor.decrypt("", 1636647548),
				Decryptor.decrypt("", 1207768775),
				Decryptor.decrypt("", -242155646),
				Decryptor.decrypt("", -235702121),
				Decryptor.decrypt("", 572283716),
				Decryptor.decrypt("", 792298318),
				Decryptor.decrypt("", -108154688),
				Decryptor.decrypt("", -540744990),
				Decryptor.decrypt("", -1305303810),
				Decryptor.decrypt("", 2089525162),
				Decryptor.decrypt("", 1764677168),
				Decryptor.decrypt("", -375830405),
				Decryptor.decrypt("", 595510624),
				Decryptor.decrypt("", -146787559),
				Decryptor.decrypt("", -100978159),
				Decryptor.decrypt("", 1107240604),
				Decryptor.decrypt("", -2098812062),
				Decryptor.decrypt("", 1743085587),
				Decryptor.decrypt("", -852950212),
				Decryptor.decrypt("", -803803582),
				Decryptor.decrypt("", 861989900),
				Decryptor.decrypt("", -1913049017),
				Decryptor.decrypt("", 1182499464),
				Decryptor.decrypt("", 1103035618),
				Decryptor.decrypt("", -250735919),
				Decryptor.decrypt("", 1435234402),
				Decryptor.decrypt("", -734524294),
				Decryptor.decrypt("", 412672649),
				Decryptor.decrypt("", 55635956),
				Decryptor.decrypt("", -1729960586),
				Decryptor.decrypt("", 54045814),
				Decryptor.decrypt("", 287364649),
				Decryptor.decrypt("", -2108494650),
				Decryptor.decrypt("", -263117740),
				Decryptor.decrypt("", 772254023),
				Decryptor.decrypt("", 1019669276),
				Decryptor.decrypt("", 735459652),
				Decryptor.decrypt("", 258125479),
				Decryptor.decrypt("", 432681433),
				Decryptor.decrypt("", -2033695950),
				Decryptor.decrypt("", -212635913),
				Decryptor.decrypt("", 2081353198),
				Decryptor.decrypt("", -861444114),
				Decryptor.decrypt("", -1795462903),
				Decryptor.decrypt("", 64689801),
				Decryptor.decrypt("", -988746894),
				Decryptor.decrypt("", -1730562074),
				Decryptor.decrypt("", 1024684175),
				Decryptor.decrypt("", 1912799484),
				Decryptor.decrypt("", -1784722747),
				Decryptor.decrypt("", 1719315820),
				Decryptor.decrypt("", -1428513120),
				Decryptor.decrypt("", 99637501),
				Decryptor.decrypt("", 38689668),
				Decryptor.decrypt("", 1763096952),
				Decryptor.decrypt("", -1894150726),
				Decryptor.decrypt("", -829146808),
				Decryptor.decrypt("", -176363253),
				Decryptor.decrypt("", -249361597),
				Decryptor.decrypt("", -49248557),
				Decryptor.decrypt("", 669305509),
				Decryptor.decrypt("", 1602828280),
				Decryptor.decrypt("", 1512631062),
				Decryptor.decrypt("", 1315932252),
				Decryptor.decrypt("", 1451353908),
				Decryptor.decrypt("", -47998368),
				Decryptor.decrypt("", -1462377821),
				Decryptor.decrypt("", -2126774211),
				Decryptor.decrypt("", -125810402),
				Decryptor.decrypt("", 442220054),
				Decryptor.decrypt("", -1643631230),
				Decryptor.decrypt("", -1386652638),
				Decryptor.decrypt("", -1431206828),
				Decryptor.decrypt("", 850597900),
				Decryptor.decrypt("", -832641990),
				Decryptor.decrypt("", -1121835098),
				Decryptor.decrypt("", -884077027),
				Decryptor.decrypt("", -1217742787),
				Decryptor.decrypt("", -226094930),
				Decryptor.decrypt("", 318747093),
				Decryptor.decrypt("", -338421290),
				Decryptor.decrypt("", 739741534),
				Decryptor.decrypt("", 6665291),
				Decryptor.decrypt("", 1139280077),
				Decryptor.decrypt("", 784514130),
				Decryptor.decrypt("", 1800605129),
				Decryptor.decrypt("", -1088798214),
				Decryptor.decrypt("", -990631222),
				Decryptor.decrypt("", 441460942),
				Decryptor.decrypt("", 1151890717),
				Decryptor.decrypt("", 1553159299),
				Decryptor.decrypt("", -210813281),
				Decryptor.decrypt("", -1350328300),
				Decryptor.decrypt("", -1752221315),
				Decryptor.decrypt("", 1888357965),
				Decryptor.decrypt("", -40292858),
				Decryptor.decrypt("", 375522740),
				Decryptor.decrypt("", 2133422412),
				Decryptor.decrypt("", -246939835),
				Decryptor.decrypt("", 1075562102),
				Decryptor.decrypt("", -227411698),
				Decryptor.decrypt("", -1029044219),
				Decryptor.decrypt("", -705922233),
				Decryptor.decrypt("", -667674033),
				Decryptor.decrypt("", -898711957),
				Decryptor.decrypt("", -1695334386),
				Decryptor.decrypt("", -546517612),
				Decryptor.decrypt("", -552320819),
				Decryptor.decrypt("", -1412580250),
				Decryptor.decrypt("", 2026582288),
				Decryptor.decrypt("", 1765327553),
				Decryptor.decrypt("", -1538825685),
				Decryptor.decrypt("", 1258015109),
				Decryptor.decrypt("", 674483011),
				Decryptor.decrypt("", -1618857596),
				Decryptor.decrypt("", -1076806822),
				Decryptor.decrypt("", -1999091934),
				Decryptor.decrypt("", -1151339037),
				Decryptor.decrypt("", -837988350),
				Decryptor.decrypt("", -931293770),
				Decryptor.decrypt("", -1455551117),
				Decryptor.decrypt("", 238867242),
				Decryptor.decrypt("", -1008826450),
				Decryptor.decrypt("", -1143440309),
				Decryptor.decrypt("", -1449687946),
				Decryptor.decrypt("", -1665572973),
				Decryptor.decrypt("", 50892090),
				Decryptor.decrypt("", 380303288),
				Decryptor.decrypt("", -1403582958),
				Decryptor.decrypt("", -2114505464),
				Decryptor.decrypt("", 682048698),
				Decryptor.decrypt("", 931094391),
				Decryptor.decrypt("", 1471916807),
				Decryptor.decrypt("", -442908663),
				Decryptor.decrypt("", 1842868544),
				Decryptor.decrypt("", -687969643),
				Decryptor.decrypt("", 183090468),
				Decryptor.decrypt("", 478884536),
				Decryptor.decrypt("", -1914299591),
				Decryptor.decrypt("", 367869806),
				Decryptor.decrypt("", 1461595172),
				Decryptor.decrypt("", -1409849594),
				Decryptor.decrypt("", 1028465232),
				Decryptor.decrypt("", -1340892266),
				Decryptor.decrypt("", 402394454),
				Decryptor.decrypt("", -1354755913),
				Decryptor.decrypt("", -1878977827),
				Decryptor.decrypt("", 991253590),
				Decryptor.decrypt("", -1615808408),
				Decryptor.decrypt("", 1490621826),
				Decryptor.decrypt("", -446823847),
				Decryptor.decrypt("", -532405851),
				Decryptor.decrypt("", 14273525),
				Decryptor.decrypt("", 1566984903),
				Decryptor.decrypt("", -1620263070),
				Decryptor.decrypt("", -349257261),
				Decryptor.decrypt("", -382889466),
				Decryptor.decrypt("", -366276153),
				Decryptor.decrypt("", -68267122),
				Decryptor.decrypt("", -1765659470),
				Decryptor.decrypt("", -1617512645),
				Decryptor.decrypt("", 894597011),
				Decryptor.decrypt("", 1057876110),
				Decryptor.decrypt("", 2044662438),
				Decryptor.decrypt("", -911280176),
				Decryptor.decrypt("", 2117836658),
				Decryptor.decrypt("", 156486109),
				Decryptor.decrypt("", -1806267209),
				Decryptor.decrypt("", 1816721669),
				Decryptor.decrypt("", 1049648805),
				Decryptor.decrypt("", 2043668210),
				Decryptor.decrypt("", 154392833),
				Decryptor.decrypt("", 1232909371),
				Decryptor.decrypt("", -937198888),
				Decryptor.decrypt("", -1196305898),
				Decryptor.decrypt("", -875708261),
				Decryptor.decrypt("", -642265733),
				Decryptor.decrypt("", 55574158),
				Decryptor.decrypt("", 1957350119),
				Decryptor.decrypt("", 441428256),
				Decryptor.decrypt("", 447437403),
				Decryptor.decrypt("", -644693928),
				Decryptor.decrypt("", 1728778045),
				Decryptor.decrypt("", -1106966689),
				Decryptor.decrypt("", 1743190863),
				Decryptor.decrypt("", -1946665186),
				Decryptor.decrypt("", -1860445461),
				Decryptor.decrypt("", -664996472),
				Decryptor.decrypt("", 627443900),
				Decryptor.decrypt("", -1258256685),
				Decryptor.decrypt("", 1479890895),
				Decryptor.decrypt("", 230396526),
				Decryptor.decrypt("", -273240764),
				Decryptor.decrypt("", -188121161),
				Decryptor.decrypt("", -313651148),
				Decryptor.decrypt("", 1838511129),
				Decryptor.decrypt("", -2053382268),
				Decryptor.decrypt("", 228138154),
				Decryptor.decrypt("", -1761500474),
				Decryptor.decrypt("", 173571986),
				Decryptor.decrypt("", -734010659),
				Decryptor.decrypt("", -1600860359),
				Decryptor.decrypt("", 127598398),
				Decryptor.decrypt("", -2119131883),
				Decryptor.decrypt("", 347919006),
				Decryptor.decrypt("", 1026298832),
				Decryptor.decrypt("", 279817820),
				Decryptor.decrypt("", -356461632),
				Decryptor.decrypt("", 1584991279),
				Decryptor.decrypt("", 159657853),
				Decryptor.decrypt("", 1500197802),
				Decryptor.decrypt("", -241132584),
				Decryptor.decrypt("", 95291051),
				Decryptor.decrypt("", -1992441732),
				Decryptor.decrypt("", -806559615),
				Decryptor.decrypt("", 2090822293),
				Decryptor.decrypt("", -2100071563),
				Decryptor.decrypt("", -368128365),
				Decryptor.decrypt("", 584363847),
				Decryptor.decrypt("", -439879552),
				Decryptor.decrypt("", -1396999344),
				Decryptor.decrypt("", 75539355),
				Decryptor.decrypt("", -1127142127),
				Decryptor.decrypt("", -1259615642),
				Decryptor.decrypt("", 1090914161),
				Decryptor.decrypt("", -920988263),
				Decryptor.decrypt("", -2027582197),
				Decryptor.decrypt("", 1473213532),
				Decryptor.decrypt("", -1861797920),
				Decryptor.decrypt("", 967919326),
				Decryptor.decrypt("", 366007628),
				Decryptor.decrypt("", 1529061566),
				Decryptor.decrypt("", 1995696263),
				Decryptor.decrypt("", 355884309),
				Decryptor.decrypt("", -209081621),
				Decryptor.decrypt("", -198847737),
				Decryptor.decrypt("", 325737464),
				Decryptor.decrypt("", -303631403),
				Decryptor.decrypt("", -1386520089),
				Decryptor.decrypt("", -287000099),
				Decryptor.decrypt("", -1734959031),
				Decryptor.decrypt("", 1166596778),
				Decryptor.decrypt("", -2163249),
				Decryptor.decrypt("", 907543899),
				Decryptor.decrypt("", 1028145775),
				Decryptor.decrypt("", 1819252615),
				Decryptor.decrypt("", 2139945487),
				Decryptor.decrypt("", 56661239),
				Decryptor.decrypt("", 1823882181),
				Decryptor.decrypt("", -1139794257),
				Decryptor.decrypt("", -1870931947),
				Decryptor.decrypt("", 1771295378),
				Decryptor.decrypt("", 222899287),
				Decryptor.decrypt("", -1342197875),
				Decryptor.decrypt("", 956167033),
				Decryptor.decrypt("", -695855221),
				Decryptor.decrypt("", -740045111),
				Decryptor.decrypt("", 177304950),
				Decryptor.decrypt("", -1583279584),
				Decryptor.decrypt("", 24051047),
				Decryptor.decrypt("", 976321994),
				Decryptor.decrypt("", -238420935),
				Decryptor.decrypt("", 48825505),
				Decryptor.decrypt("", -376182813),
				Decryptor.decrypt("", -494560205),
				Decryptor.decrypt("", 252925746),
				Decryptor.decrypt("", -1694450425),
				Decryptor.decrypt("", -1288560270),
				Decryptor.decrypt("", -268217167),
				Decryptor.decrypt("", -1333823279),
				Decryptor.decrypt("", -17665997),
				Decryptor.decrypt("", -1238684327),
				Decryptor.decrypt("", -388533326),
				Decryptor.decrypt("", -1424850348),
				Decryptor.decrypt("", -611958596),
				Decryptor.decrypt("", 907552200),
				Decryptor.decrypt("", -70149569),
				Decryptor.decrypt("", 1345296087),
				Decryptor.decrypt("", 245221206),
				Decryptor.decrypt("", 771933784),
				Decryptor.decrypt("", -1801769759),
				Decryptor.decrypt("", -55605720),
				Decryptor.decrypt("", 1790275803),
				Decryptor.decrypt("", 93123822),
				Decryptor.decrypt("", -269164740),
				Decryptor.decrypt("", -690200651),
				Decryptor.decrypt("", -1325264682),
				Decryptor.decrypt("", 1581562897),
				Decryptor.decrypt("", 453512636),
				Decryptor.decrypt("", 358229104),
				Decryptor.decrypt("", -1046617966),
				Decryptor.decrypt("", -993458287),
				Decryptor.decrypt("", 449408149),
				Decryptor.decrypt("", 1219027310),
				Decryptor.decrypt("", -257145949),
				Decryptor.decrypt("", -1845673047),
				Decryptor.decrypt("", -1641771584),
				Decryptor.decrypt("", 1167644563),
				Decryptor.decrypt("", -1215018704),
				Decryptor.decrypt("", 1249036803),
				Decryptor.decrypt("", -7026248),
				Decryptor.decrypt("", 1379253276),
				Decryptor.decrypt("", 712080117),
				Decryptor.decrypt("", 1431664022),
				Decryptor.decrypt("", 1069450343),
				Decryptor.decrypt("", -733843620),
				Decryptor.decrypt("", -470241261),
				Decryptor.decrypt("", 1662046214),
				Decryptor.decrypt("", -148101156),
				Decryptor.decrypt("", 1886413653),
				Decryptor.decrypt("", 1016664780),
				Decryptor.decrypt("", 449505461),
				Decryptor.decrypt("", 53023167),
				Decryptor.decrypt("", -1053636101),
				Decryptor.decrypt("", -1359708768),
				Decryptor.decrypt("", 1882010229),
				Decryptor.decrypt("", -929963769),
				Decryptor.decrypt("", -1090009099),
				Decryptor.decrypt("", -1353212030),
				Decryptor.decrypt("", 1307729706),
				Decryptor.decrypt("", 1664026200),
				Decryptor.decrypt("", 873105415),
				Decryptor.decrypt("", -364492290),
				Decryptor.decrypt("", -501867426),
				Decryptor.decrypt("", 1571064122),
				Decryptor.decrypt("", -1439946109),
				Decryptor.decrypt("", -1973093059),
				Decryptor.decrypt("", 661245205),
				Decryptor.decrypt("", -893048298),
				Decryptor.decrypt("", 1426428841),
				Decryptor.decrypt("", -404796011),
				Decryptor.decrypt("", 1758915176),
				Decryptor.decrypt("", 18045675),
				Decryptor.decrypt("", -106389921),
				Decryptor.decrypt("", 158760282),
				Decryptor.decrypt("", 2018501011),
				Decryptor.decrypt("", 2146109166),
				Decryptor.decrypt("", 1352432184),
				Decryptor.decrypt("", -1008421643),
				Decryptor.decrypt("", -1586868387),
				Decryptor.decrypt("", 620899394),
				Decryptor.decrypt("", -1235140639),
				Decryptor.decrypt("", 520776867),
				Decryptor.decrypt("", 1274142677),
				Decryptor.decrypt("", 1550493447),
				Decryptor.decrypt("", 235516400),
				Decryptor.decrypt("", -1698384216),
				Decryptor.decrypt("", 620952746),
				Decryptor.decrypt("", 1933513778),
				Decryptor.decrypt("", -386631157),
				Decryptor.decrypt("", -836584750),
				Decryptor.decrypt("", 1548008459),
				Decryptor.decrypt("", -1412139127),
				Decryptor.decrypt("", -1290368951),
				Decryptor.decrypt("", -1470581272),
				Decryptor.decrypt("", 1324437203),
				Decryptor.decrypt("", -1556732529),
				Decryptor.decrypt("", -20466840),
				Decryptor.decrypt("", -1335747407),
				Decryptor.decrypt("", -1897119386),
				Decryptor.decrypt("", -2138525081),
				Decryptor.decrypt("", -1640624054),
				Decryptor.decrypt("", 931230817),
				Decryptor.decrypt("", -1995481365),
				Decryptor.decrypt("", -1575318177),
				Decryptor.decrypt("", 1329768851),
				Decryptor.decrypt("", -1335009338),
				Decryptor.decrypt("", 1008308478),
				Decryptor.decrypt("", 2039567488),
				Decryptor.decrypt("", -118499217),
				Decryptor.decrypt("", -563574547),
				Decryptor.decrypt("", 644513026),
				Decryptor.decrypt("", -431318621),
				Decryptor.decrypt("", 31978220),
				Decryptor.decrypt("", 684508070),
				Decryptor.decrypt("", -689942773),
				Decryptor.decrypt("", 485544232),
				Decryptor.decrypt("", -67998654),
				Decryptor.decrypt("", 1951977404),
				Decryptor.decrypt("", 1106801163),
				Decryptor.decrypt("", -1349227542),
				Decryptor.decrypt("", 683405164),
				Decryptor.decrypt("", 854870989),
				Decryptor.decrypt("", 272572112),
				Decryptor.decrypt("", 242601153),
				Decryptor.decrypt("", 1808060927),
				Decryptor.decrypt("", -159573999),
				Decryptor.decrypt("", -1957793901),
				Decryptor.decrypt("", -1232874319),
				Decryptor.decrypt("", -1893562548),
				Decryptor.decrypt("", 575348085),
				Decryptor.decrypt("", 1830525935),
				Decryptor.decrypt("", -302381313),
				Decryptor.decrypt("", 806288960),
				Decryptor.decrypt("", 566319407),
				Decryptor.decrypt("", -2077257689),
				Decryptor.decrypt("", -1162683290),
				Decryptor.decrypt("", -883830510),
				Decryptor.decrypt("", 1812354605),
				Decryptor.decrypt("", 1273604733),
				Decryptor.decrypt("", -440817952),
				Decryptor.decrypt("", -2005641470),
				Decryptor.decrypt("", 1135103934),
				Decryptor.decrypt("", 715231496),
				Decryptor.decrypt("", -2020935786),
				Decryptor.decrypt("", -870048329),
				Decryptor.decrypt("", 962641194),
				Decryptor.decrypt("", -262974172),
				Decryptor.decrypt("", -800286595),
				Decryptor.decrypt("", 497502906),
				Decryptor.decrypt("", 422044087),
				Decryptor.decrypt("", 681147109),
				Decryptor.decrypt("", 1598776501),
				Decryptor.decrypt("", 1734987845),
				Decryptor.decrypt("", -988503294),
				Decryptor.decrypt("", 196394624),
				Decryptor.decrypt("", 2142231433),
				Decryptor.decrypt("", -669063888),
				Decryptor.decrypt("", -2009973803),
				Decryptor.decrypt("", -346842060),
				Decryptor.decrypt("", -1032220774)
		};
	}

	// Throws any throwable without it being declared.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to the type variable is unchecked and erased, so the original throwable is
		// thrown as it is; the RuntimeException return type only lets callers write throw
		// rethrow$(e).
		throw (T) thrown;
	}

   /** The players online where the plug-in runs. */
   public PlayerEntry[] getOnlinePlayers() {
      // One PlayerEntry per online sender, keeping the platform's order and each sender's name.
      TemplateArgs[] online = this.plugin.getOnlinePlayers();
      PlayerEntry[] entries = new PlayerEntry[online.length];
      for (int i = 0; i < online.length; i++) {
         entries[i] = new PlayerEntry(online[i].getName());
      }
      return entries;
   }

   /** The names of the players the server knows. */
   public String[] getPlayerCache() {
      // Built from getOnlinePlayers, so it holds only the names of players online now, in the same
      // order.
      PlayerEntry[] online = this.getOnlinePlayers();
      String[] names = new String[online.length];
      for (int i = 0; i < online.length; i++) {
         names[i] = online[i].getName();
      }
      return names;
   }

   public final Database2 openDatabase(boolean write) {
      return this.createSession(write);
   }

   public final Database2 createSession0(boolean write) {
      return this.createSession(write);
   }

   public final ThreadLocal currentDatabase() {
      return this.getConnectionThreadLocal();
   }

   public final boolean handleSqlError(Throwable error) {
      return this.isRecoverableError(error);
   }

   /** The name of this server, which a command's server scope falls back to. */
   public final String getTablePrefix() {
      // Returns the configured local server name; getPermission, getServerName and
      // defaultServerName all return this same value.
      return ((ErrorLogger) this.plugin.getModule(ErrorLogger.class)).getConfig().getLocalServerName();
   }

   public final String getPermission() {
      return this.getTablePrefix();
   }

   public final Database2 acquire(boolean write) {
      return this.createSession(write);
   }

   public final ThreadLocal current() {
      return this.getConnectionThreadLocal();
   }

   public final boolean handle(Throwable error) {
      return this.isRecoverableError(error);
   }

   /** The session of the command this thread runs. */
   public final Database2 database() {
      // Unlike getCurrentHandle, returns null when this thread has no session.
      return (Database2) this.getConnectionThreadLocal().get();
   }

   /** Whether the module is connected to its database. */
   public final boolean isEnabled() {
      // database() is read twice; the result is false when no session is set or the session
      // reports itself unavailable.
      return this.database() != null && !this.database().isUnavailable();
   }

   /** Runs the work on a session of its own, off the calling thread. */
   public final void submit(SessionTask task) {
      // The context is taken as it is, which may be null, where scheduleTask falls back to the
      // plugin default. The lambda runs the task and returns null.
      this.plugin.runAsync(new ScheduledTask(this, (TemplateArgs) Logger2.INSTANCE.getCurrentContext().get(), db -> {
         task.run((Database2) db);
         return null;
      }));
   }

   /** The server the sender is on; null for the console. */
   public final String serverName(TemplateArgs sender) {
      return sender.getServerName();
   }

   public final String getServerName() {
      return this.getTablePrefix();
   }

   public final String defaultServerName() {
      return this.getTablePrefix();
   }

   /** Drops the connection so that the next refresh makes it anew. */
   public final void invalidate() {
      this.shutdown();
   }

   public final ConnectionPool getHandle() {
      return this.getConnectionWrapper();
   }

   public final String getTimezone() {
      return ((ErrorLogger) this.plugin.getModule(ErrorLogger.class)).getConfig().getTimezone();
   }

   public final Object getSchema() {
      // The int version is boxed into an Integer.
      return this.getSchemaVersion();
   }

   /** Writes every table again (the admin command's resync). */
   public final void synchronize(Database2 db, Object schema, boolean updateBans, boolean fullSync, boolean historyTables) {
      // writeAll opens its own connection through fetchConnection; any exception goes to
      // handleError, which logs it.
      try {
         this.writeAll(System.nanoTime(), updateBans, fullSync, historyTables);
      } catch (Exception e) {
         this.handleError(e);
      }
   }

   /** The driver of this storage type that the config lists; null when it lists none. */
   public final DriverInfo findByName(ErrorLogger plugin, String driverType) {
      // Same exact-type match as connect, but it returns null where connect throws.
      for (DriverInfo info : (List<DriverInfo>) this.parseDrivers(plugin)) {
         if (info.getType().equals(driverType)) {
            return info;
         }
      }
      return null;
   }
}
