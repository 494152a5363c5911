package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Session over the plugin database. It holds a per-thread connection slot and two lazily built
 * values, and it runs the schema update that keeps the tables in step with the current settings.
 */
final class DatabaseSession extends BaseMessenger {
    private final ThreadLocal connectionLocal = new ThreadLocal<>();
    private DatabaseHandle dataSource;
    private final LazyValue lazyFirst = LazyValues.of((ValueSupplier) new FirstLazyInit(this));
    private final LazyValue dialectLazy = LazyValues.of((ValueSupplier) new DialectLazyInit(this));
    private Dialect dialect;
    private long lastAccessTime;
    private SyncResult currentResult;
    private SyncResult[] results;
    private boolean closed;
    private final AtomicBoolean running;
    private boolean readOnly;
    private byte mode;
    private long lastTime;
    private int batchSize;
    private String tablePrefix;
    protected static final int BATCH_SIZE;
    private static final String IDENTIFIER;
    protected static final DriverSet DRIVERS;
    private static String[] strings;

    /**
     * Returns true only when the stored settings hash matches and force is false; in that case the
     * schema phase is skipped entirely. Every other path returns false, whether the update
     * succeeded or failed. Failures are logged rather than thrown, and they only stop the version
     * file from being rewritten.
     */
    public final boolean update(@NotNull Database2 tables, @NotNull DataKey dataKey, boolean separator, boolean force, boolean forceUpgrade) {
        try {
            // When the schema phase is requested, a closed handle is rejected before any file or
            // database work starts.
            if (separator) {
                if (tables.isClosed()) {
                    throw new IllegalArgumentException(strings[0]);
                }
            }
            PluginCore core = (PluginCore) this.plugin.getModule(PluginCore.class);
            File versionFile = new File(this.plugin.getDataFolder(), strings[1]);
            // Fallback used when the digest cannot be computed. A time-based value will
            // practically never equal the stored line, so the schema phase then always runs.
            String fileHash = String.valueOf(currentTime());
            boolean failed = false;
            try {
                // Any exception while reading the version file sets failed, which later stops the
                // file from being written even if every schema step succeeds.
                File prepared = FileHelper.prepare(versionFile);
                Reader reader = new InputStreamReader(new FileInputStream(prepared), TextCharsets.DEFAULT);
                Closeable closeable = reader instanceof BufferedReader ? (BufferedReader) reader
                        : new BufferedReader(reader, 128);
                Throwable readError = null;
                try {
                    BufferedReader bufferedReader = (BufferedReader) closeable;
                    // Only the first line is compared. An empty file gives null, which cannot
                    // equal the always non-null fileHash, so the check falls through to the schema
                    // phase.
                    String storedHash = bufferedReader.readLine();
                    Config config = core.getConfig();
                    try {
                        MessageDigest digest = MessageDigest.getInstance(strings[2]);
                        if (digest != null) {
                            digest.reset();
                            // The hash covers the server identity and all connection and
                            // table-prefix settings. Changing any one of them yields a different
                            // hash and forces the schema phase on the next start.
                            String joined = Joining.joinToString(new String[]{ServerIdentity.current(), config.getDriver(),
                                    config.getAddress(), config.getDatabaseName(), config.getUsername(),
                                    config.getTablePrefix(), config.getOptions()}, (CharSequence) strings[3], null, null, 0,
                                    null, null, 62, null);
                            if (joined == null) {
                                throw new NullPointerException(strings[4]);
                            }
                            byte[] hash = digest.digest(joined.getBytes(TextCharsets.DEFAULT));
                            // Reset again so no state is left in the digest after use.
                            digest.reset();
                            fileHash = ResourceLoader.toHex(hash, false);
                        }
                    } catch (NoSuchAlgorithmException e1) {
                        PluginCore.reportError(core, e1, 0, 2, null);
                        String message = e1.getMessage();
                        if (message == null) {
                            message = strings[5];
                        }
                        String[] lines;
                        // One fixed message is used for a particular error text; any other text is
                        // appended to a prefix. The task is run inline, not scheduled.
                        if (message.equals(strings[6])) {
                            lines = new String[]{strings[7]};
                        } else {
                            lines = new String[]{strings[8] + message};
                        }
                        new VersionCheckTask(core, Arrays.copyOf(lines, lines.length)).run();
                    }
                    // Nothing to check when the stored hash still matches the current settings
                    if (Checks.areEqual((Object) fileHash, (Object) storedHash) && !force) {
                        // Returning here still closes the reader through the finally block below.
                        core.log((byte) 2, strings[9]);
                        return true;
                    }
                } catch (Throwable e1) {
                    // The error is recorded before it is rethrown, so the close in finally can
                    // tell whether the body failed.
                    readError = e1;
                    throw e1;
                } finally {
                    Closeables.closeFinally(closeable, readError);
                }
            } catch (Exception e) {
                logError((Throwable) e);
                failed = true;
            }
            // Without the schema phase the version file is never written, so the next call
            // compares against the old hash again.
            if (separator) {
                try {
                    Statement statement = tables.createStatement();
                    ApplyContext applyContext = new ApplyContext(this.plugin, tables, forceUpgrade);
                    int version;
                    try {
                        CharSequence column = (CharSequence) strings[10];
                        ResultSet rs = QueryRunner.results(tables.query(SqlBuilder.wrap(SqlBuilder.limit(SqlBuilder.of(
                                new StringBuilder().append(strings[11]).append(column).append(strings[12])
                                        .append(TableType.META).toString()), (Number) Integer.valueOf(1)))));
                        String value;
                        // A missing row or an unreadable value falls back to the server identity
                        // string.
                        if (rs.next()) {
                            try {
                                value = rs.getString(1);
                            } catch (SQLException e1) {
                                value = null;
                            }
                        } else {
                            value = null;
                        }
                        if (value == null) {
                            value = ServerIdentity.current();
                        }
                        // A value that is not an integer throws NumberFormatException. The
                        // SQLException handler below does not catch it, so it reaches the outer
                        // handler and marks the run failed.
                        version = Integer.parseInt(value);
                    } catch (SQLException e) {
                        // A failing query is reported and treated as version 0.
                        PluginCore.reportError(core, e, 0, 2, null);
                        version = 0;
                    }
                    // The same number gates the per-table step below, which only runs while it is
                    // at most 680.
                    this.batchSize = version;
                    if (core.isDebug()) {
                        core.debug((Object) (strings[13] + this.batchSize + strings[14] + ServerIdentity.current()));
                    }
                    AutoCloseable statementCloser = (AutoCloseable) statement;
                    Throwable statementError = null;
                    try {
                        // Runs before the existence checks so they see any table that
                        // applySettings has just handled under its canonical name.
                        applySettings(tables, statement);
                        boolean legacyExists = Database2.tableExists(tables,
                                TableType.tableName(TableType.LEGACY, null, false, 3, null), null, 2, null);
                        boolean primaryExists = Database2.tableExists(tables,
                                TableType.tableName(TableType.PRIMARY, null, false, 3, null), null, 2, null);
                        boolean secondaryExists = Database2.tableExists(tables,
                                TableType.tableName(TableType.SECONDARY, null, false, 3, null), null, 2, null);
                        boolean legacyHasColumn = tables.columnExists(TableType.LEGACY, strings[15]);
                        boolean secondaryHasColumn = tables.columnExists(TableType.SECONDARY, strings[16]);
                        // One-time move from the legacy table. It only happens when the primary
                        // table does not exist yet and the legacy table has the expected column.
                        // Both new tables are created first so copied rows have somewhere to go.
                        if (!primaryExists && legacyExists && legacyHasColumn) {
                            statement.execute(createTableSql(TableType.PRIMARY, dataKey).toString());
                            statement.execute(createTableSql(TableType.SECONDARY, dataKey).toString());
                            // Set before rows are copied and left set afterwards.
                            getState().activeSession = this;
                            String selectSql = SqlBuilder.of(strings[17] + TableType.LEGACY);
                            CharSequence orderBy = (CharSequence) strings[18];
                            CharSequence[] selectParts = {(CharSequence) selectSql, orderBy};
                            // Each SQL fragment must be non-empty. An empty one aborts the move
                            // with IllegalArgumentException before any query runs.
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
                                // A null or empty result copies nothing, but the update on the
                                // legacy table below still runs.
                                if (set != null && set.next()) {
                                    do {
                                        // The stored number is used as an index into
                                        // PunishmentKind.all(). A value outside that range throws,
                                        // and the whole schema phase is logged as failed.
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
                            // Runs only after every row has been copied. A failure while copying
                            // skips it.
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
                            statement.executeUpdate(updateQuery.toString());
                        }
                        // Everything below is skipped for one particular driver.
                        if (!Checks.areEqual((Object) core.getConfig().getDriver(), (Object) strings[26])) {
                            DataKey key = getKey();
                            // Depends only on the column check made above, not on whether the move
                            // just ran.
                            if (legacyHasColumn) {
                                SqlBuilder alter = SqlBuilder.wrap(SqlBuilder.withColumn(
                                        SqlBuilder.of(strings[27] + TableType.LEGACY), (CharSequence) strings[28]));
                                statement.execute(alter.toString());
                            }
                            // The column is added and then filled for existing rows. Because this
                            // is keyed on the column being absent, it happens at most once.
                            if (secondaryExists && !secondaryHasColumn) {
                                SqlBuilder alter = SqlBuilder.wrap(SqlBuilder.withIndex(
                                        SqlBuilder.of(strings[29] + TableType.SECONDARY), (CharSequence) strings[30]));
                                statement.execute(alter.toString());
                                SqlBuilder fill = SqlBuilder.wrap(SqlBuilder.withValue(
                                        SqlBuilder.of(strings[31] + TableType.SECONDARY), (CharSequence) strings[32]));
                                statement.executeUpdate(fill.toString());
                            }
                            // Per-table steps are queued only when an upgrade is forced or the
                            // legacy table exists. They are collected first and executed together
                            // after the loop.
                            if (forceUpgrade || legacyExists) {
                                for (TableType table : TableType.all()) {
                                    if (table.isActive()) {
                                        applyContext.setTable(table);
                                        // The DEFAULT table gets only the four key steps; every
                                        // other active table gets the four upgrade steps first,
                                        // then the key steps.
                                        if (table != TableType.DEFAULT) {
                                            // Each step follows the same rule. It is queued when
                                            // the run is forced or when its name is not yet
                                            // recorded as applied for the target. Its result may
                                            // be one SqlBuilder or an array of them, and a null
                                            // result or null element throws NullPointerException.
                                            // The order of the steps is the order their statements
                                            // run in.
                                            Tuple firstUpgrade = Pairs.of(strings[33], TableUpgradeFirst.INSTANCE);
                                            // Forcing re-queues steps even if they are already
                                            // recorded as applied.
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
                                            Tuple secondUpgrade = Pairs.of(strings[36], TableUpgradeSecond.INSTANCE);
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
                                            Tuple thirdUpgrade = Pairs.of(strings[39], TableUpgradeThird.INSTANCE);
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
                                            Tuple fourthUpgrade = Pairs.of(strings[42], TableUpgradeFourth.INSTANCE);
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
                                        // The key steps are bound to the key from getKey(), not to
                                        // the dataKey argument.
                                        Tuple firstKeyStep = Pairs.of(strings[45], new KeyBinder5(key));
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
                                    if (table != TableType.TRANSIENT && DatabaseSession.DRIVERS.supports(core.getConfig().getDriver())
                                            && this.batchSize <= 680) {
                                        SqlBuilder.withArgument(SqlBuilder.of(strings[57] + table),
                                                (CharSequence) key.getScope().getName());
                                    }
                                }
                                Collection pending = (Collection) applyContext.getStatements();
                                // Nothing is executed or logged when no step was queued.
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
                        // Closes the statement whether or not a step failed. The recorded error
                        // lets the close know about the body's failure.
                        AutoCloseables.closeFinally(statementCloser, statementError);
                    }
                } catch (Throwable e) {
                    logError(e);
                    failed = true;
                }
                // The hash is persisted only when both the read phase and the schema phase
                // finished without error. A failure to write is logged, and the method still
                // returns false.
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
            // Checked throwables are passed through sneakyThrow, so the method does not have to
            // declare them.
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Default-argument bridge. Mask bit 4 sets separator to true, bit 8 sets force to false, and
     * bit 0x10 sets forceUpgrade to false; other bits and the marker are not read. For example, a
     * mask of 0x0C gives separator true and force false, and keeps forceUpgrade as passed.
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
     * For each table type, the name under the default locale is compared with the canonical name.
     * A statement naming both is run only when the names differ, the canonical table is missing,
     * and the localized table exists. Once the canonical table exists, later runs do nothing here.
     */
    private final void applySettings(Database2 tables, Statement statement) throws SQLException {
        TableType[] types = TableType.all();
        for (TableType type : types) {
            String localized = TableType.tableName(type, Locale.getDefault(), false, 2, null);
            String canonical = TableType.tableName(type, null, false, 3, null);
            if (!Checks.areEqual((Object) localized, (Object) canonical)
                    && !Database2.tableExists(tables, canonical, null, 2, null)
                    && Database2.tableExists(tables, localized, null, 2, null)) {
                // The message is logged before the statement runs, so it appears even if the
                // statement fails.
                String message = strings[60] + localized + strings[61] + canonical + '"';
                this.plugin.getLogger().info(message);
                statement.execute(strings[62] + localized + strings[63] + canonical);
            }
        }
    }

    /**
     * Wall-clock milliseconds shifted by lastAccessTime. With lastAccessTime at 0 this equals
     * System.currentTimeMillis().
     */
    public final long currentTime() {
        return System.currentTimeMillis() + lastAccessTime;
    }
}
