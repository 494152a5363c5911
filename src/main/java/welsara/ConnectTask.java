/*
 * Imports punishments from an external source named in the config into the plugin's own database.
 * run normalizes the source name, opens a destination session and, unless the name marks a source
 * that needs none, builds a JDBC URL and opens a connection with a loaded driver. It then hands
 * the name, connection and session to the first importer that accepts them. A successful import is
 * followed by syncPunishments. Any Throwable is reported to sender and logged, and the manager's
 * cache is cleared on every exit.
 */
package welsara;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.Driver;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

class ConnectTask implements Runnable {
    /**
     * Supplies the import source name, the branch choice, paths, credentials and URL parts.
     */
    protected final Config config;
    ConnectTask(BansCommand manager, Config config, DatabaseSession dataSource, TemplateArgs sender, ServiceContainer container, ErrorLogger driverSource) {
        this.manager = manager;
        this.config = config;
        this.dataSource = dataSource;
        this.sender = sender;
        this.container = container;
        this.driverSource = driverSource;
    }

    /**
     * Logs the chosen importer's name; its cache is cleared after every run.
     */
    protected final BansCommand manager;
    /**
     * Opens the destination session, resolves and loads JDBC drivers, and logs failures.
     */
    protected final DatabaseSession dataSource;
    protected final TemplateArgs sender;
    protected final ServiceContainer container;
    /**
     * Used for the driver lookup and as the source of the table prefix.
     */
    protected final ErrorLogger driverSource;

    @Override
    public void run() {
        try {
            // Locale.ENGLISH keeps lower-casing stable under locales with different case rules,
            // such as Turkish dotted i, so the later equality checks behave the same everywhere.
            String str = this.config.getImportSource().toLowerCase(Locale.ENGLISH);
            // When the name contains a marker, one substring is rewritten, and every later test
            // and importer sees the rewritten name.
            boolean contains = str.contains(strings[0]);
            if (contains) {
                str = str.replace(strings[1], strings[2]);
            }
            // No connection is opened when the name equals one value or contains either of two
            // others. connection then stays null, and only importers that report no need for one
            // can run.
            boolean needsConnection = !str.equals(strings[3]) && !str.contains(strings[4]) && !str.contains(strings[5]);
            Database2 open = this.dataSource.openSession();
            try {
                // A closed session stops the run after telling the sender; the finally blocks
                // below still close the session and clear the cache.
                if (open.isClosed()) {
                    BaseTask.sendMessage(this.sender, Message.DATABASE_UNAVAILABLE);
                    return;
                }
                // Declared outside the branch so the inner finally can close it whether or not it
                // was opened.
                Connection connection = null;
                try {
                    if (needsConnection) {
                        Properties properties = new Properties();
                        String username = null;
                        String password = null;
                        String driverName = strings[6];
                        boolean enableUpdates = this.config.isEnableUpdates();
                        String url;
                        // File-based branch. path starts from config and is replaced either by a
                        // file in the data folder or by a fixed location, depending on the name.
                        if (enableUpdates) {
                            String path = this.config.getDiscordWebhook();
                            boolean equals = str.equals(strings[7]);
                            if (equals) {
                                driverName = strings[8];
                                path = new File(this.container.getDataFolder(), strings[9]).getAbsolutePath();
                                username = this.config.getBanScreenMessage();
                                password = this.config.getReasonTemplate();
                            } else if (str.equals(strings[10]) || str.equals(strings[11])) {
                                this.container.getLogger().info(strings[12]);
                                driverName = strings[13];
                                path = new File(strings[14], strings[15]).getAbsolutePath();
                            }
                            File file = new File(path);
                            File file2 = new File(path + strings[16]);
                            // The existence check is skipped for the data-folder case. Otherwise
                            // either path or path plus a suffix must exist, or a
                            // FileNotFoundException ends the run through the outer catch.
                            if (!equals && !file.exists() && !file2.exists()) {
                                throw new FileNotFoundException(path);
                            }
                            BaseTask.sendMessage(this.sender, Message.IMPORT_CONNECTING.format(strings[17], path));
                            // Built from a prefix, the driver name, a separator and the absolute
                            // path of the unsuffixed file.
                            url = strings[18] + driverName + strings[19] + file.getAbsolutePath();
                        } else {
                            driverName = strings[20];
                            username = this.config.getBanScreenMessage();
                            password = this.config.getReasonTemplate();
                            url = strings[21] + this.config.getServerId() + '/' + this.config.getTimezone();
                            BaseTask.sendMessage(this.sender, Message.IMPORT_CONNECTING.format(strings[22], url));
                        }
                        // requireNonNull turns an unknown driver name into a NullPointerException,
                        // which the outer catch reports as a failed import.
                        DriverInfo driverClass = Objects.requireNonNull(this.dataSource.findByName(this.driverSource, driverName));
                        Driver driver = this.dataSource.loadDriver(driverClass, true);
                        String unusedOption = strings[23];
                        properties.put(strings[24], strings[25]);
                        properties.put(strings[26], strings[27]);
                        properties.put(strings[28], strings[29]);
                        properties.put(strings[30], strings[31]);
                        properties.put(strings[32], strings[33]);
                        properties.put(strings[34], strings[35]);
                        properties.put(strings[36], strings[37]);
                        properties.put(strings[38], strings[39]);
                        properties.put(strings[40], strings[41]);
                        // Null or empty credentials are left out of the properties instead of
                        // being sent as empty values.
                        if (username != null && !username.isEmpty()) {
                            properties.put(strings[42], username);
                        }
                        if (password != null && !password.isEmpty()) {
                            properties.put(strings[43], password);
                        }
                        // Per JDBC, Driver.connect returns null when the driver does not accept
                        // the URL. That leaves connection null, exactly as in the no-connection
                        // case.
                        connection = driver.connect(url, properties);
                    } else {
                        BaseTask.sendMessage(this.sender, Message.IMPORT_CONNECTING.format(strings[44], strings[45]));
                    }

                    boolean enableMetrics = this.config.isEnableMetrics();
                    // Importers are created reflectively through a constructor taking a
                    // ServiceContainer; list order decides which match wins.
                    List importers = this.container.getClassIndex().instantiate(BaseImporter.class, new Class[]{ServiceContainer.class}, new Object[]{this.container});
                    boolean imported = false;
                    for (BaseImporter baseImporter : (List<BaseImporter>) importers) {
                        // An importer qualifies if it supports the name and either needs no
                        // connection or one is open. The break below makes only the first
                        // qualifying importer run.
                        if (baseImporter.supports(str) && (!baseImporter.requiresConnection() || connection != null)) {
                            this.manager.logInfo(baseImporter.getName());
                            String tablePrefix = this.driverSource.getConfig().getTablePrefix();
                            // The prefix is passed to the importer only when it differs from one
                            // fixed value.
                            if (!tablePrefix.equals(strings[46])) {
                                baseImporter.setTablePrefix(tablePrefix);
                            }
                            baseImporter.runImport(str, connection, open, enableMetrics);
                            imported = true;
                            // finish runs before the success check, so it is called for failed
                            // imports too. A failed import returns without the sync below.
                            baseImporter.finish(this.sender);
                            if (!baseImporter.isSuccessful()) {
                                return;
                            }
                            break;
                        }
                    }

                    // With no qualifying importer, the sender is told the normalized name was not
                    // found and nothing is synced.
                    if (imported) {
                        BansCommand.syncPunishments(this.dataSource, this.sender, true);
                        return;
                    } else {
                        BaseTask.sendMessage(this.sender, Message.IMPORTER_NOT_FOUND.format(strings[47], str));
                        return;
                    }
                } finally {
                    // The nested finally blocks close the JDBC connection first and the session
                    // second.
                    if (connection != null) {
                        connection.close();
                    }
                }
            } finally {
                if (open != null) {
                    open.close();
                }
            }
        } catch (Throwable error) {
            BaseTask.sendMessage(this.sender, Message.IMPORT_FAILED);
            this.dataSource.logError(error);
        } finally {
            // Runs on every exit, including the early returns above.
            this.manager.cache.clear();
        }
    }

    static {
        initStrings();

    }

    /**
     * Filled by the static initializer; run indexes it by position for names, URL parts and
     * property keys.
     */
    private static String[] strings;

    private static void initStrings() {
        strings = new String[]{StringCipher.decode("", 2095729386), StringCipher.decode("", -1494725149), StringCipher.decode("", -1607005029),
                StringCipher.decode("", -1160545231),
                StringCipher.decode("", -1665824121), StringCipher.decode("", 1213160801),
                StringCipher.decode("", -1544340189),
                StringCipher.decode("", -1399220253), StringCipher.decode("", 678148134),
                StringCipher.decode("", 639315189),
                StringCipher.decode("", -1602248961),
                StringCipher.decode("", -238120770),
                StringCipher.decode("", -340404820), StringCipher.decode("", 1793160504),
                StringCipher.decode("", -1346091093), StringCipher.decode("", -1780459347),
                StringCipher.decode("", -2126449319), StringCipher.decode("", -1093456736),
                StringCipher.decode("", 540681), StringCipher.decode("", 1363387347),
                StringCipher.decode("", -1752474986),
                StringCipher.decode("", 353482270),
                StringCipher.decode("", -339808313), StringCipher.decode("", 1803947157),
                StringCipher.decode("", 1636829197),
                StringCipher.decode("", -106349741),
                StringCipher.decode("", -1150531127),
                StringCipher.decode("", 953373),
                StringCipher.decode("", 933972376),
                StringCipher.decode("", -476933517),
                StringCipher.decode("", -843852593),
                StringCipher.decode("", -2047914051),
                StringCipher.decode("", -801570663),
                StringCipher.decode("", 326477284),
                StringCipher.decode("", -127771857), StringCipher.decode("", -1042493223),
                StringCipher.decode("", -823073330), StringCipher.decode("", -1970780088),
                StringCipher.decode("", -7022318),
                StringCipher.decode("", 343205742),
                StringCipher.decode("", 1004829617),
                StringCipher.decode("", 1440585019), StringCipher.decode("", -935081703),
                StringCipher.decode("", -1322176112), StringCipher.decode("", 1753081009),
                StringCipher.decode("", -1538118008), StringCipher.decode("", 1415282881),
                StringCipher.decode("", 421436491)
        };
    }
}
