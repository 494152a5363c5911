/*
 * Imports bans and then mutes from an external database connection into Database2. For each type,
 * loadPunishments builds one SQL condition and runs two queries through processResults: the first
 * checks for existing punishments before inserting, the second inserts without that check. Each
 * row is mapped to a Punishment, then inserted or skipped with a warning, and then pushed to a
 * cache update. Only inserted bans advance the importer's counter.
 */
package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class PunishmentLoader extends BaseImporter {
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public void load(@NotNull String source, @NotNull Connection connection, @NotNull Database2 database, boolean option) {
        // Bans are loaded before mutes, and each type has its own error handling, so a failure in
        // one does not stop the other.
        this.loadPunishments(strings[0], PunishmentKind.BAN, connection, database);
        this.loadPunishments(strings[1], PunishmentKind.MUTE, connection, database);
    }

    private final void loadPunishments(String type, PunishmentKind kind, Connection connection, Database2 database) {
        try {
            // Locale.ENGLISH keeps the capitalization independent of the server's default locale.
            String capitalized = StringTrimmer.capitalize(type, Locale.ENGLISH);
            // The condition interleaves table fragments with the lowercase and capitalized type
            // name and ends with a single quote.
            String condition = strings[2] + capitalized + strings[3] + type + strings[4] + capitalized + strings[5] + strings[6] + type + strings[7] + capitalized + strings[8] + type + strings[9] + capitalized + '\'';
            // Both queries share the condition; only the first checks for existing punishments
            // before inserting.
            this.processResults(connection, strings[10] + condition, type, database, kind, true);
            this.processResults(connection, strings[11] + condition, type, database, kind, false);
        }
        catch (Exception exception) {
            // Any failure, including SQL and IO errors, is logged, and the rest of that type is
            // abandoned without rethrowing.
            this.getDatabase().logError(exception);
        }
    }

    private final void processResults(Connection connection, String sql, String type, Database2 database, PunishmentKind kind, boolean checkExisting) throws IOException, SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        Throwable statementError = null;
        try {
            ResultSet set = statement.executeQuery();
            Throwable resultError = null;
            try {
                while (set.next()) {
                    String key = set.getString(strings[12]);
                    // The target column is decoded through TextDecoder before use.
                    String target = TextDecoder.INSTANCE.decode(set.getString(strings[13]));
                    String executor = set.getString(strings[14]);
                    String text = set.getString(strings[15]);
                    String kindText = set.getString(strings[16]);
                    String lowered = kindText.toLowerCase(Locale.ENGLISH);
                    String originalTarget = null;
                    // A row matches the type when its lowercased kind text contains strings[19]
                    // followed by the type name.
                    boolean matchesType = StringTrimmer.contains(lowered, strings[19] + type, false, 2, null);
                    // rows of the matching type are stored under their key, keeping the decoded value aside
                    if (matchesType) {
                        originalTarget = target;
                        target = this.toKey(key);
                    }
                    long time = set.getLong(strings[20]);
                    // Negative end times are clamped to 0, so -1 becomes 0; larger values pass
                    // through unchanged.
                    long until = Math.max(set.getLong(strings[21]), 0L);
                    String serverName = this.getCore().getSettings().getServerName();
                    // The server scope is resolved from the configured server groups and the
                    // current server name.
                    String serverScope = TableRules.INSTANCE.resolve(this.getCore().getSettings().getServerGroups(), serverName, this.getPlugin().getScheduler());
                    // With checkExisting set, a target that already has a punishment only gets a
                    // warning and is not inserted.
                    if (checkExisting && Database2.findPunishment(database, target, null, null, null, false, false, 62, null) != null) {
                        this.getLogger().warning(strings[23] + type + strings[24] + target);
                    } else {
                        database.insertPunishment(new Punishment(kind, target, originalTarget, text, this.toKey(executor), executor, serverScope, serverName, time, until, (byte) 0, false, matchesType, checkExisting, 0L, 19456, null));
                        // Only inserted bans raise the counter; mutes and skipped rows leave it
                        // unchanged.
                        if (kind == PunishmentKind.BAN) {
                            this.getCounter().incrementAndGet();
                        }
                    }
                    // The cache update runs on the current thread for every row with a target,
                    // whether or not the row was inserted.
                    if (target != null) {
                        new CacheUpdateTask(this.getPlugin(), key, target, originalTarget).run();
                    }
                }
            }
            catch (Throwable throwable) {
                resultError = throwable;
                throw throwable;
            }
            finally {
                // The result set is closed before the statement, each with any body error passed
                // on, as nested try-with-resources would.
                AutoCloseableUtils.closeFinally(set, resultError);
            }
        }
        catch (Throwable throwable) {
            statementError = throwable;
            throw throwable;
        }
        finally {
            AutoCloseableUtils.closeFinally(statement, statementError);
        }
    }

    public PunishmentLoader(@NotNull ServiceContainer serviceContainer) {
        super(serviceContainer, strings[26], null, 0, 0L, 28, null);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 254703693), StringDecoder.decode("", -2145937072),
                StringDecoder.decode("", -396929467),
                StringDecoder.decode("", -1766427725),
                StringDecoder.decode("", 2115235178), StringDecoder.decode("", 941542518),
                StringDecoder.decode("", -2075041071),
                StringDecoder.decode("", 1381648813),
                StringDecoder.decode("", -1571409005),
                StringDecoder.decode("", -144041786),
                StringDecoder.decode("", 1656061520),
                StringDecoder.decode("", 2119340191), StringDecoder.decode("", 131008412), StringDecoder.decode("", -797368045),
                StringDecoder.decode("", 970980762),
                StringDecoder.decode("", 1614619536),
                StringDecoder.decode("", 1936975540),
                StringDecoder.decode("", 1495011201), StringDecoder.decode("", -590730067), StringDecoder.decode("", 960729352),
                StringDecoder.decode("", -399297659), StringDecoder.decode("", -1249582725),
                StringDecoder.decode("", -315385969),
                StringDecoder.decode("", -1601984297), StringDecoder.decode("", 1434209467),
                StringDecoder.decode("", 291701108),
                StringDecoder.decode("", 1316137107)};
    }
}
