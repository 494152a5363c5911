/*
 * Dispatches the subcommands of one administrative command by matching the lowercased first
 * argument against entries of a static string table that is filled once when the class is
 * initialized. Short branches answer inline, while others either run helper task objects at once
 * or schedule lambdas through the container's sync or async runners. Each scheduled lambda opens a
 * Database2 from the shared DatabaseSession and closes it in a finally block. The static database2
 * field guards every branch after the general permission check, and anything unmatched ends in
 * sendStatus. resync and syncPunishments refresh the schema and stored player names, and
 * isBridgeAvailable reports online mode for each platform status.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

/**
 * Command handler whose subcommand keywords, message fragments and lookup names all come from the
 * positional strings table, so every index used below must stay aligned with initStrings.
 */
public class BansCommand extends BaseCommand {

    /**
     * Static and shared by every instance; while it is null, the check at 106 turns every
     * subcommand from that point on into an error report followed by the status message.
     */
    protected static Object database2;
    protected final Map cache = new HashMap();

    @Override
    public boolean isArgumentsRequired() {
        return false;
    }

    /**
     * The command name is strings[0], which is already set because the static initializer at 612
     * runs when the class is initialized, before any constructor.
     */
    public BansCommand(ServiceContainer i) {
        super(strings[0], i);
    }

    @Override
    public void execute(@NotNull TemplateArgs sender, String[] args) {
        // The length test comes first so args[0] is never read from an empty array; a bare command
        // and the strings[1] keyword give the same status output.
        if (args.length == 0 || args[0].equalsIgnoreCase(strings[1])) {
            sendStatus(sender);
        } else {
            // These services are fetched once up front, so every branch and every lambda below
            // captures the same effectively final references.
            ServiceContainer i = getContainer();
            TaskScheduler t = (TaskScheduler) i.getPluginByClass(TaskScheduler.class);
            MessageSender m = getMessageSender();
            DatabaseSession s = getSession();
            ErrorLogger e = getErrorLogger();
            ConfigStore b = getConfigStore();
            Config c = e.getConfig();
            // Lowercasing with Locale.ENGLISH keeps keyword matching independent of the default
            // locale, for example the Turkish dotless i.
            String sub = args[0].toLowerCase(Locale.ENGLISH);
            if (sub.equals(strings[2])) {
                new ArgumentTask(args, i).run();
            } else if (sub.equals(strings[3])) {
                // This fallback value is what gets printed if anything in the hashing block
                // throws.
                String serverFingerprint = strings[9];
                // A sender whose classification differs from strings[4] must hold one of two
                // permissions; a sender who matches gets a notice instead, and both paths go on to
                // print the fingerprint.
                if (!PlayerLookup.INSTANCE.classify(sender.getId()).equals(strings[4])) {
                    MessageSender2.requireAny(this, new String[]{strings[5], strings[6]});
                } else {
                    send(sender, ChatStyle.NOTICE + InfoHead.VALUE + strings[7] + InfoBody.VALUE + strings[8] + InfoTail.VALUE);
                }
                try {
                    String salt = HashSalt.VALUE;
                    // The formatted date in a fixed zone is the only time-dependent input, so the
                    // hash stays the same for as long as the formatted date text is unchanged,
                    // whatever zone the server runs in.
                    SimpleDateFormat formatter = new SimpleDateFormat(strings[10]);
                    formatter.setTimeZone(TimeZone.getTimeZone(strings[11]));
                    String date = formatter.format(new Date());
                    String unique = date + strings[12];
                    // The algorithm name comes from the table; if it is unknown, getInstance
                    // throws NoSuchAlgorithmException, which the catch at 78 absorbs.
                    MessageDigest msdDigest = MessageDigest.getInstance(strings[13]);
                    msdDigest.update((unique + salt).getBytes(StandardCharsets.UTF_8));
                    byte[] data = msdDigest.digest();
                    StringBuilder s1 = new StringBuilder();
                    for (byte b1 : data) {
                        // Masking with 0xFF turns the signed byte into 0..255: byte -1 gives "ff",
                        // and byte 10 gives "a", which the padding below turns into "0a", so each
                        // byte yields exactly two hex characters.
                        String hashHex = Integer.toHexString(0xFF & b1);
                        if (hashHex.length() == 1) {
                            s1.append('0');
                        }
                        s1.append(hashHex);
                    }
                    // The first 8 hex characters cover the first 4 digest bytes, and they are
                    // appended to the strings[14] prefix.
                    serverFingerprint = strings[14] + s1.substring(0, 8);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                send(sender, ChatStyle.HEADER + strings[15] + ChatStyle.PRIMARY + serverFingerprint);
            } else if (sub.equals(strings[16]) || sub.equals(strings[17])) {
                // The permission is checked before the argument count, and a missing second
                // argument ends the command silently.
                MessageSender2.requireAny(this, new String[]{strings[18], strings[19]});
                if (args.length < 2) {
                    return;
                }
                // Session work runs on the async runner, so the calling thread does not wait for
                // the database.
                i.runAsyncTask(new AsyncSessionTask(this, i, s, sender, args));
            } else if (sub.equals(strings[20])) {
                new ArgumentQueryTask(args, i).run();
            } else if (sub.equals(strings[21])) {
                if (args.length < 2)
                    return;
                new TargetTask(args, i).run();
            } else if (sub.equals(strings[22]) && args.length >= 2) {
                MessageSender2.requireAny(this, new String[]{strings[23], strings[24]});
                // resolve maps the name in args[1] to a long, and -1 is the not-found result that
                // triggers the error.
                IdResolver rd = (IdResolver) e.getIdResolver().get();
                long uuid = rd.resolve(args[1]);
                if (uuid == -1) {
                    CommandErrors.INSTANCE.fail(ChatStyle.ERROR + strings[25]);
                }
                // Calling toString makes the + a String concatenation with the long id.
                send(sender, ChatStyle.PRIMARY.toString() + uuid);
            } else if (sub.equals(strings[26])) {
                new ServerInfoTask(i).run();
            } else {
                // Every branch below shares this single permission check and the database2 guard
                // that follows it.
                MessageSender2.require(this, strings[27]);
                try {
                    if (database2 == null)
                        throw new IOException();
                } catch (Exception ex3) {
                    // The failure is reported at level 0, the status is shown, and the command
                    // stops before any subcommand below runs.
                    e.report(ex3, 0);
                    sendStatus(sender);
                    return;
                }
                if (sub.equals(strings[28])) {
                    // prepareReload runs before any plugin reload or config load.
                    e.prepareReload();
                    try {
                        Config oldC = e.getConfig();
                        if (e.isDebug()) {
                            e.debug(new StringBuilder().append(strings[29]).append(oldC.hashCode()).toString());
                        }
                        // Every registered plugin is reloaded, in array order, before the
                        // container config is loaded.
                        BaseMessenger[] plugins = i.getPluginList();
                        int count = plugins.length;
                        for (int index = 0; index < count; ++index) {
                            BaseMessenger p = plugins[index];
                            p.reload();
                        }

                        // load() returns its failure instead of throwing it; a non-null result
                        // sends two messages and is rethrown to the catch at 184, so the sync task
                        // below is never scheduled.
                        Throwable ex = i.getConfig().load();
                        if (ex != null) {
                            send(sender, Message.RELOAD_FAILED);
                            send(sender, Message.RELOAD_FAILED_DETAILS);
                            throw ex;
                        }

                        Config newC = e.getConfig();
                        if (e.isDebug()) {
                            e.debug(new StringBuilder().append(strings[30]).append(newC.hashCode()).toString());
                        }

                        // The rest of the reload runs on the sync runner, and its exceptions go to
                        // the session's handleError instead of reaching the scheduler.
                        i.runSyncTask(() -> {
                            try {
                                // Reference equality means load() did not install a new Config, so
                                // one is built here and translations are reloaded from the
                                // strings[123] file in the data folder.
                                if (oldC == newC) {
                                    e.setConfig(new Config(i, i.getConfig()));
                                    TranslationLoader tl = new TranslationLoader(i, new File(i.getDataFolder(), strings[123]));
                                    e.setTranslations(tl.load());
                                    e.log(strings[124]);
                                }

                                // The session is invalidated, the log mode is applied from the
                                // now-current config, and only then is the session refreshed and a
                                // connection opened, so the refreshed session sees the new log
                                // mode.
                                s.invalidate();
                                m.configure(e.getConfig().getLogMode());
                                s.refresh();
                                Database2 db = s.openConnection();
                                try {
                                    // Returning here still runs the finally block at 174, so the
                                    // connection is closed on this path too.
                                    if (db.isUnavailable()) {
                                        send(sender, Message.DATABASE_UNAVAILABLE);
                                        return;
                                    }

                                    ConfigFile cf = e.getFileManager().getLatest();
                                    if (e.isDebug()) {
                                        e.debug(strings[125] + cf);
                                    }

                                    // The stack trace of a failed config file is printed before
                                    // the failure message is sent.
                                    if (cf != null && cf.getError() != null) {
                                        cf.getError().printStackTrace();
                                    }

                                    // Both a missing latest file and one carrying an error count
                                    // as failure; success is reported only when a file exists with
                                    // no error.
                                    if (cf == null || cf.getError() != null) {
                                        send(sender, Message.RELOAD_FAILED.append(Message.RELOAD_FAILED_HINT));
                                        return;
                                    }

                                    send(sender, Message.RELOAD_SUCCESS);
                                } finally {
                                    if (db != null) {
                                        db.close();
                                    }
                                }

                            } catch (Exception reloadError) {
                                s.handleError(reloadError);
                            }
                        });
                    } catch (Throwable x2) {
                        s.handleError(x2);
                    }

                } else if (sub.equals(strings[31])) {
                    // This branch builds a diagnostics report on the sync runner, reading pool,
                    // sync and scheduler statistics through one connection.
                    i.runSyncTask(() -> {
                        Database2 db = s.openConnection();

                        try {
                            ConnectionPool sqlConnection = s.getHandle();
                            // A connection reported unavailable and a null pool handle both
                            // produce the same not-connected message, and the finally block still
                            // closes db.
                            if (db.isUnavailable() || sqlConnection == null) {
                                send(sender, Message.NOT_CONNECTED);
                                return;
                            }

                            PoolStats databaseInfo = sqlConnection.getPoolInfo();
                            String dailyRotation = e.getConfig().getLogMode();
                            // The log file name shown is the session's LOG pattern formatted with
                            // the configured log mode.
                            String logFilename = DatabaseSession.LOG.format(dailyRotation);
                            send(sender, ChatStyle.PRIMARY + strings[105] + ChatStyle.SECONDARY + logFilename + ChatStyle.PRIMARY + strings[106]);
                            int maxSize = e.getConfig().getMaxSize();
                            int poolSize = e.getConfig().getPoolSize();
                            SyncResult syncResult = s.getSyncResult();
                            // The sync lines appear only when a result exists; a warning result
                            // swaps in error coloring and the strings[108]/[109] wording around
                            // the same value.
                            if (syncResult != null) {
                                String syncIntervalStr = strings[107] + ChatStyle.SECONDARY + syncResult.getValue();
                                if (syncResult.isWarning()) {
                                    syncIntervalStr = strings[108] + ChatStyle.ERROR + syncResult.getValue() + strings[109];
                                }

                                send(sender, ChatStyle.PRIMARY + strings[110] + ChatStyle.SECONDARY + syncResult.getSource());
                                send(sender, ChatStyle.PRIMARY + strings[111] + ChatStyle.SECONDARY + syncResult.getStatus() + ChatStyle.PRIMARY + strings[112] + syncIntervalStr + ChatStyle.PRIMARY + strings[113]);
                            }

                            send(sender, ChatStyle.PRIMARY + strings[114] + ChatStyle.SECONDARY + databaseInfo.getName() + ChatStyle.PRIMARY + strings[115] + ChatStyle.SECONDARY + maxSize + ChatStyle.PRIMARY + strings[116] + ChatStyle.SECONDARY + poolSize + ChatStyle.PRIMARY + strings[117] + ChatStyle.SECONDARY + databaseInfo.getState() + ChatStyle.PRIMARY + strings[118]);
                            // The pending line is printed only when at least one request is
                            // waiting.
                            int pendingCount = databaseInfo.getPendingCount();
                            if (pendingCount > 0) {
                                send(sender, ChatStyle.PRIMARY + strings[119] + ChatStyle.SECONDARY + pendingCount);
                            }

                            // The scheduler stats arrive as a triple of AtomicLongs: queued,
                            // running, and a total from which completed is derived.
                            Triple2 taskStats = t.getTaskStats();
                            AtomicLong queued = (AtomicLong) taskStats.component1();
                            long runningCount = ((AtomicLong) taskStats.component2()).get();
                            // Completed is total minus running, clamped at zero: total 10 and
                            // running 3 give 7, and total 2 with running 3 gives 0 instead of -1.
                            long completedCount = Math.max(0L, ((AtomicLong) taskStats.component3()).get() - runningCount);
                            // queued is concatenated as an AtomicLong, whose toString prints its
                            // current value.
                            send(sender, ChatStyle.PRIMARY + strings[120] + ChatStyle.SECONDARY + queued + ChatStyle.PRIMARY + strings[121] + ChatStyle.SECONDARY + runningCount + ChatStyle.PRIMARY + strings[122] + ChatStyle.SECONDARY + completedCount);
                        } finally {
                            if (db != null) {
                                db.close();
                            }
                        }

                    });
                } else if (sub.equals(strings[32])) {
                    new DatabaseCommandTask(i).run();
                } else if (sub.equals(strings[33])) {
                    if (args.length >= 2) {
                        // parseInt followed by a narrowing cast keeps only the low 8 bits, so
                        // "300" becomes 44 and "-1" stays -1; non-numeric text throws
                        // NumberFormatException.
                        byte logLevel = (byte) Integer.parseInt(args[1]);
                        e.setDebugLevel(logLevel);
                        send(sender, ChatStyle.PRIMARY + strings[34] + ChatStyle.SECONDARY + logLevel);
                    }

                    // The current debug level, filter and output are printed only while debug is
                    // enabled, whether or not the level was just changed.
                    if (e.isDebug()) {
                        send(sender, ChatStyle.PRIMARY + strings[35] + e.getDebugLevel() + strings[36] + e.getDebugFilter() + strings[37] + e.getDebugOutput() + strings[38]);
                    }

                } else if (sub.equals(strings[39])) {
                    // The formatter shares this calendar with the lambda below, so changing the
                    // calendar's zone at 258 changes the time printed in the confirmation.
                    SimpleDateFormat formatter = new SimpleDateFormat(strings[40]);
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(s.getTimezone()));
                    formatter.setCalendar(calendar);
                    // With no zone argument, only the current zone and time are printed and
                    // nothing is stored.
                    if (args.length == 1) {
                        send(sender, ChatStyle.PRIMARY + strings[41] + ChatStyle.SECONDARY + s.getTimezone() + strings[42] + ChatStyle.PRIMARY + strings[43] + ChatStyle.SECONDARY + formatter.format(calendar.getTime()));
                    } else {
                        String tz = args[1];
                        i.runSyncTask(() -> {
                            try {
                                // The label is set on the session first; TimeZone.getTimeZone
                                // falls back to GMT for an unrecognized id, so a bad id still
                                // yields a calendar zone.
                                s.setLabel(tz);
                                calendar.setTimeZone(TimeZone.getTimeZone(tz));
                                Database2 db = s.openConnection();

                                try {
                                    // The statement text is assembled from table fragments around
                                    // the CONFIG table name, and the zone id is bound as a
                                    // parameter rather than concatenated.
                                    SqlStatement st = db.prepare(strings[100] + TableType.CONFIG + strings[101]).bind(tz);
                                    try {
                                        s.executeUpdate(st);
                                        send(sender, ChatStyle.PRIMARY + strings[102] + ChatStyle.SECONDARY + s.getTimezone() + strings[103] + ChatStyle.PRIMARY + strings[104] + ChatStyle.SECONDARY + formatter.format(calendar.getTime()));
                                        try {
                                            // The open connection is exposed through the session's
                                            // thread local only while the change event is
                                            // dispatched, and removing it in finally keeps a
                                            // closed connection from staying attached to the
                                            // thread.
                                            s.getConnectionThreadLocal().set(db);
                                            MessageSender2.dispatch(this, MessageType.TIMEZONE_CHANGED, tz);
                                        } finally {
                                            s.getConnectionThreadLocal().remove();
                                        }
                                    } finally {
                                        // The statement is closed before the connection, in the
                                        // reverse order of opening.
                                        if (st != null)
                                            st.close();
                                    }
                                } finally {
                                    if (db != null)
                                        db.close();
                                }

                            } catch (Exception ex) {
                                s.handleError(ex);
                            }
                        });
                    }

                } else if (!sub.equals(strings[44]) && !sub.equals(strings[45])) {
                    // A prefix match, so any keyword beginning with strings[46] lands here: with a
                    // UUID argument one entry is removed, and without one every entry is cleared.
                    if (sub.startsWith(strings[46])) {
                        if (args.length >= 2) {
                            // UUID.fromString throws IllegalArgumentException for malformed text,
                            // which ends the command before the map is touched.
                            UUID uuid = UUID.fromString(args[1]);
                            // Map.remove returns the removed value, or null when the UUID had no
                            // entry, and null selects the error branch.
                            Punishment removed = (Punishment) b.getEntries().remove(uuid);
                            if (removed != null) {
                                send(sender, ChatStyle.PRIMARY + strings[47] + removed + strings[48]);
                            } else {
                                CommandErrors.INSTANCE.fail(ChatStyle.ERROR + strings[49] + uuid);
                            }
                        } else {
                            b.getEntries().clear();
                            send(sender, ChatStyle.PRIMARY + strings[50]);
                        }

                    } else if (sub.equals(strings[51]) && sender.isConsole()) {
                        send(sender, Arrays.toString(b.getEntries().entrySet().toArray()));
                    } else if (sub.equals(strings[52])) {
                        if (args.length == 1) {
                            CommandErrors.INSTANCE.fail(Message.MISSING_ARGUMENT);
                        }

                        // When args has only one element, the second argument is read here; only a
                        // value equal to strings[53] schedules the connect task.
                        if (args[1].toLowerCase(Locale.ENGLISH).equals(strings[53])) {
                            i.runSyncTask(new ConnectTask(this, c, s, sender, i, e));
                        }

                    } else if (sub.equals(strings[54])) {
                        new DatabaseArgumentTask(args, i).run();
                    } else if (sub.equals(strings[55])) {
                        if (!sender.isConsole()) {
                            CommandErrors.INSTANCE.fail(Message.CONSOLE_ONLY);
                        }
                        new ReloadTask(i).run();
                    } else if (!sub.equals(strings[56]) && !sub.equals(strings[57]) && !sub.equals(strings[58])) {
                        if (sub.equals(strings[60]) && args.length >= 3) {
                            String username = args[1];
                            // The words from index 2 onward are joined with the strings[61]
                            // separator: arguments x, bob, hi, there give hi, separator, there.
                            String msg = StringUtil.join(Arrays.copyOfRange(args, 2, args.length), strings[61]);
                            if (e.isDebug()) {
                                e.debug(strings[62] + username + strings[63] + msg);
                            }

                            TemplateArgs target = MessageSender2.findTarget(this, username);
                            if (target != null) {
                                // Status 0 sends through the direct messenger and status 1 through
                                // the proxy bridge; any other status throws, and a target that
                                // cannot be found sends nothing.
                                switch (i.getStatus()) {
                                    case 0:
                                        DirectMessenger.INSTANCE.send(target.getHandle(), msg);
                                        break;
                                    case 1:
                                        ProxyBridge.INSTANCE.send(target, msg);
                                        break;
                                    default:
                                        throw new UnsupportedOperationException();
                                }
                            }
                            return;
                        }
                        if (sub.equals(strings[64]) && args.length >= 2) {
                            UUID uuid = UUID.fromString(args[1]);
                            String reason = null;
                            if (args.length >= 3) {
                                reason = args[2];
                            }

                            // reason is reassigned above, so this final copy is what lets the
                            // lambda capture it.
                            String finalReason = reason;
                            // The action is available only under status 0, where it is scheduled
                            // on the sync runner; every other status falls through to the failure
                            // at 360.
                            if (i.getStatus() == 0) {
                                i.runSyncTask(() -> {
                                    send(sender, ChatStyle.PRIMARY + strings[94] + ChatStyle.SECONDARY + PlayerAction.INSTANCE.getName());
                                    // The outcome of perform chooses between the primary-colored
                                    // strings[97] text and the error-colored strings[98] text.
                                    boolean result = PlayerAction.INSTANCE.perform(BukkitBridge.INSTANCE.getOfflinePlayer2(uuid), strings[95], finalReason);
                                    send(sender, ChatStyle.PRIMARY + strings[96] + (result ? ChatStyle.PRIMARY + strings[97] : ChatStyle.ERROR + strings[98]));
                                });
                                return;
                            }

                            CommandErrors.INSTANCE.fail(strings[65]);
                        }
                        if (sub.equals(strings[66]) && args.length >= 2) {
                            String name = PlayerLookup.INSTANCE.resolveName(args[1]);
                            String reason = null;
                            if (args.length >= 3) {
                                reason = args[2];
                            }

                            TemplateArgs player = m.findPlayer(name);
                            // The author defaults to the console's name and is replaced by the
                            // sender's name only when the sender is not the console and has a
                            // non-null name.
                            String by = e.console.getName();
                            if (!sender.isConsole()) {
                                String comm = sender.getName();
                                if (comm != null) {
                                    by = comm;
                                }
                            }

                            // The UUID stays null when no player with that name was found, and the
                            // entry is added either way.
                            String u = null;
                            if (player != null) {
                                u = player.getUuid();
                            }

                            b.addEntry(u, name, reason, by);
                            send(sender, ChatStyle.PRIMARY + strings[67] + name + strings[68] + by);
                            return;
                        }
                        if (sub.equals(strings[69])) {
                            // The reset is scheduled on the sync runner, and the confirmation at
                            // 399 is sent by this thread after scheduling, without any signal from
                            // the task.
                            i.runSyncTask(() -> {
                                Database2 db = s.openConnection();

                                try {
                                    db.reset(true);
                                } finally {
                                    if (db != null) {
                                        db.close();
                                    }
                                }
                            });
                            send(sender, ChatStyle.PRIMARY + strings[70]);
                            return;
                        }
                        if (sub.equals(strings[71])) {
                            resync(sender);
                            return;
                        }
                        // This keyword and the one at 410 act only for the console while debug is
                        // on; otherwise they fall through to the status message.
                        if (sub.equals(strings[72]) && sender.isConsole() && e.isDebug()) {
                            new DebugArgumentTask(args, i).run();
                            return;
                        }
                        if (sub.equals(strings[73]) && sender.isConsole() && e.isDebug()) {
                            new DebugConsoleTask(args, i).run();
                            return;
                        }
                        sendStatus(sender);
                    } else {
                        // Fewer than three arguments fails with the strings[59] error; the fourth
                        // argument, when present, becomes the reason.
                        if (args.length < 3) {
                            CommandErrors.INSTANCE.fail(ChatStyle.ERROR + strings[59]);
                        }

                        // The name and id pair from args[1] and args[2] is stored on the async
                        // runner, and the confirmation is sent from that task.
                        i.runAsyncTask(() -> {
                            Database2 db = s.openConnection();

                            try {
                                String reason = null;
                                if (args.length >= 4) {
                                    reason = args[3];
                                }

                                db.storeName(args[1], args[2], reason, false, true);
                                send(sender, ChatStyle.PRIMARY + strings[99]);
                            } finally {
                                if (db != null) {
                                    db.close();
                                }
                            }
                        });
                    }
                } else {
                    // force=false makes syncPunishments send per-table progress messages to the
                    // sender.
                    i.runAsyncTask(() -> syncPunishments(s, sender, false));
                }
            }
        }
    }

    @Override
    public boolean isConsoleAllowed() {
        return false;
    }

    /**
     * Reports whether the current platform runs in online mode, and returns true when the status
     * matches no known platform.
     */
    public boolean isBridgeAvailable() {
        boolean res = true;
        switch (getContainer().getStatus()) {
            case 0:
                // Under status 0, online mode is ORed with a static Boolean field read by
                // reflection, so either one being true gives true.
                res = BukkitBridge.INSTANCE.isOnlineMode();
                try {
                    Class<?> cas = Class.forName(strings[74]);
                    Field field_Mode = cas.getField(strings[75]);
                    // get(null) reads a static field; any lookup failure, including a null value
                    // on unboxing, is reported, and res keeps the BukkitBridge value.
                    Boolean mode = (Boolean) field_Mode.get(null);
                    res = res || mode;
                } catch (Throwable t) {
                    ((ErrorLogger) getContainer().getPluginByClass(ErrorLogger.class)).report(t, 0);
                }
                break;
            case 1:
                res = ProxyBridge.INSTANCE.isOnlineMode();
                break;
            case 2:
                res = SecondaryBridge.INSTANCE.isOnlineMode();
                break;
            default:
                ((ErrorLogger) getContainer().getPluginByClass(ErrorLogger.class)).signal((byte) 2, true);
                break;
        }
        return res;
    }

    @Override
    public String getPermission() {
        return null;
    }

    /**
     * Logs through the container's logger, with the strings[76] prefix on every message.
     */
    public void logInfo(String message) {
        getContainer().getLogger().info(strings[76] + message);
    }

    /**
     * Schedules a schema synchronization on the sync runner, then invalidates and refreshes the
     * session so that it works from the synchronized schema.
     */
    public void resync(TemplateArgs sender) {
        DatabaseSession s = (DatabaseSession) getContainer().getPluginByClass(DatabaseSession.class);
        ErrorLogger e = (ErrorLogger) getContainer().getPluginByClass(ErrorLogger.class);
        this.getContainer().runSyncTask(() -> {
            Database2 db = s.openConnection();

            try {
                s.synchronize(db, s.getSchema(), true, true, true);
                db.close();
                s.invalidate();
                s.refresh();
                send(sender, ChatStyle.PRIMARY + strings[93]);
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        });
    }

    /**
     * For each enabled table, reads its punishments and stores a name for every target UUID that
     * has none yet; force=true suppresses every message to the sender.
     */
    static void syncPunishments(DatabaseSession s, TemplateArgs sender, boolean force) {
        try {
            Database2 db = s.openConnection();

            try {
                // An unavailable database makes the whole pass return without any message, and the
                // finally block at 565 still closes the connection.
                if (db.isUnavailable()) {
                    return;
                }

                for (TableType table : TableType.all()) {
                    if (table.isEnabled()) {
                        long invalids = 0L;
                        if (!force)
                            send(sender, Message.SYNC_TABLE.replace(strings[77], table.toString()));

                        SqlStatement st = db.prepare(strings[78] + table);

                        try {
                            ResultSet resultSet = s.executeQuery(st);

                            try {
                                int updates = 0;
                                List<Punishment> result = (List<Punishment>) db.readPunishments(resultSet, table.getType());
                                for (Punishment p : result) {
                                    // Entries with no target UUID are skipped without being
                                    // counted; UUIDs judged invalid add to the invalid count
                                    // instead.
                                    String uuid = p.getTargetUuid();
                                    if (uuid == null) {
                                        continue;
                                    }

                                    if (PlayerLookup.INSTANCE.isInvalid(uuid)) {
                                        ++invalids;
                                        continue;
                                    }

                                    // A name is looked up only for UUIDs with no stored entry, and
                                    // only a found name counts as an update. Example: five
                                    // punishments with one null UUID, one invalid, two already
                                    // known and one resolvable give updates 1 and invalids 1.
                                    if (db.lookup(uuid) == null) {
                                        String name = PlayerLookup.INSTANCE.findName(uuid);
                                        if (name != null) {
                                            db.storeName(name, uuid, strings[79], false, true);
                                            ++updates;
                                        }
                                    }
                                }

                                if (!force)
                                    send(sender, Message.SYNC_UPDATED.replace(strings[80], updates));

                                // The invalid-count message is skipped when nothing was invalid,
                                // so a clean table reports only its update count.
                                if (invalids > 0L && !force)
                                    send(sender, Message.SYNC_INVALID.replace(strings[81], invalids));
                            } finally {
                                if (resultSet != null)
                                    resultSet.close();
                            }
                        } finally {
                            if (st != null)
                                st.close();
                        }

                    }
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        } catch (Exception ex) {
            // Any exception in the pass, including from opening the connection, goes to the
            // session's handleError instead of the caller.
            s.handleError(ex);
        }
    }

    /**
     * Prints any startup error, then the build version and the platform implementation name.
     */
    void sendStatus(TemplateArgs sender) {
        ErrorLogger el = (ErrorLogger) getContainer().getPluginByClass(ErrorLogger.class);
        if (el.getStartupError() != null) {
            send(sender, ChatStyle.ERROR + strings[82] + ChatStyle.ERROR_DETAIL + strings[83]);
            // The detail line appears only when a message accompanies the startup error.
            if (el.getStartupErrorMessage() != null)
                send(sender, el.getStartupErrorMessage());
        }

        String implementation;
        // The platform status chooses the implementation label, and any unlisted status gets
        // strings[87].
        switch (getContainer().getStatus()) {
            case 0:
                implementation = strings[84];
                break;
            case 1:
                implementation = strings[85];
                break;
            case 2:
                implementation = strings[86];
                break;
            default:
                implementation = strings[87];
        }

        // If the class named by strings[88] can be loaded, its label strings[89] replaces the one
        // chosen by status.
        try {
            Class.forName(strings[88]);
            implementation = strings[89];
        } catch (ClassNotFoundException ex) {
            // class absent: keep the platform name chosen above
        }

        send(sender, ChatStyle.PRIMARY + strings[90] + ChatStyle.SECONDARY + BuildVersion.VALUE + ChatStyle.PRIMARY + strings[91] + ChatStyle.SECONDARY + implementation);
        send(sender, ChatStyle.SECONDARY.toString() + ChatStyle.EMPHASIS + strings[92]);
    }

    /**
     * Positional table that every keyword, message fragment and reflective name in this class is
     * read from by index.
     */
    private static String[] strings;

    static {
        // Runs during class initialization, so the table is filled before the constructor or any
        // static method reads it.
        initStrings();
    }

    /**
     * Builds the whole table in one array expression, one StringDecoder.decode call per entry;
     * entries are addressed only by position, so inserting or removing one shifts every later
     * index used above.
     */
    private static final void initStrings() {
        strings = new String[]{
        StringDecoder.decode("",
        -217452184), StringDecoder.decode("", 1974429247), StringDecoder.decode("",
        -1673598742), StringDecoder.decode("", 1134098189), StringDecoder.decode("",
        1480615519), StringDecoder.decode("", -796196654), StringDecoder.decode("",
        -1276562914), StringDecoder.decode("", 1190519961), StringDecoder.decode("",
        2083894026), StringDecoder.decode("", -257235782), StringDecoder.decode("",
        -1661812474), StringDecoder.decode("", -375715828), StringDecoder.decode("",
        1618996760), StringDecoder.decode("", 305874079), StringDecoder.decode("",
        925153884), StringDecoder.decode("", 727312747), StringDecoder.decode("",
        -1257778924), StringDecoder.decode("", -259748302), StringDecoder.decode("",
        1883848479), StringDecoder.decode("", 1432779694), StringDecoder.decode("",
        1144789394), StringDecoder.decode("", 891168949), StringDecoder.decode("",
        -830320683), StringDecoder.decode("", 1451662709), StringDecoder.decode("",
        -959335442), StringDecoder.decode("", -1008721830), StringDecoder.decode("",
        1666069554), StringDecoder.decode("", 982449466), StringDecoder.decode("",
        249351435), StringDecoder.decode("", -139607969), StringDecoder.decode("",
        238800567), StringDecoder.decode("", 1248664229), StringDecoder.decode("",
        -960857799), StringDecoder.decode("", 1271350925), StringDecoder.decode("",
        -2067191885), StringDecoder.decode("", 1802516690), StringDecoder.decode("",
        1671977299), StringDecoder.decode("", 583242582), StringDecoder.decode("",
        947851710), StringDecoder.decode("", -1838885673), StringDecoder.decode("",
        -639117321), StringDecoder.decode("", 1687268694), StringDecoder.decode("",
        -780227512), StringDecoder.decode("", -1237512429), StringDecoder.decode("",
        802327874), StringDecoder.decode("", -288651166), StringDecoder.decode("",
        -668508614), StringDecoder.decode("", 1394558238), StringDecoder.decode("",
        -1446272875), StringDecoder.decode("", -1360744628), StringDecoder.decode("",
        1123783043), StringDecoder.decode("", -316566902), StringDecoder.decode("",
        -872970485), StringDecoder.decode("", -1130567900), StringDecoder.decode("",
        -584818063), StringDecoder.decode("", 346370957), StringDecoder.decode("",
        131729943), StringDecoder.decode("", -689218834), StringDecoder.decode("",
        2004187028), StringDecoder.decode("", 419808166), StringDecoder.decode("",
        1408325422), StringDecoder.decode("", -172936766), StringDecoder.decode("",
        -1221437801), StringDecoder.decode("", -1610881195), StringDecoder.decode("",
        -53945003), StringDecoder.decode("", 1013754149), StringDecoder.decode("",
        -746686965), StringDecoder.decode("", 1531467509), StringDecoder.decode("",
        453108039), StringDecoder.decode("", -643239833), StringDecoder.decode("",
        -1074963339), StringDecoder.decode("", -2138023243), StringDecoder.decode("",
        1968350978), StringDecoder.decode("", 1946293345), StringDecoder.decode("",
        815316254), StringDecoder.decode("", 1094756673), StringDecoder.decode("",
        -1282623440), StringDecoder.decode("", 53294054), StringDecoder.decode("",
        1709636630), StringDecoder.decode("", 1361411191), StringDecoder.decode("",
        -1223880467), StringDecoder.decode("", 1218524742), StringDecoder.decode("",
        -1156582270), StringDecoder.decode("", -1545827400), StringDecoder.decode("",
        4017701), StringDecoder.decode("", 946878164), StringDecoder.decode("",
        -1406887979), StringDecoder.decode("", -1705624611), StringDecoder.decode("",
        1467866415), StringDecoder.decode("", 48778507), StringDecoder.decode("",
        -1772908606), StringDecoder.decode("", 1816952386), StringDecoder.decode("",
        -1184532862), StringDecoder.decode("", 1653878052), StringDecoder.decode("",
        132538659), StringDecoder.decode("", 1137036812), StringDecoder.decode("",
        777899434), StringDecoder.decode("", 108006245), StringDecoder.decode("",
        2041242806), StringDecoder.decode("", -2146413942), StringDecoder.decode("",
        -1339381946), StringDecoder.decode("", -1400855119), StringDecoder.decode("",
        -61787393), StringDecoder.decode("", -978764996), StringDecoder.decode("",
        -1168415501), StringDecoder.decode("", -774246582), StringDecoder.decode("",
        -664240055), StringDecoder.decode("", 1381509181), StringDecoder.decode("",
        -533473737), StringDecoder.decode("", 1560496186), StringDecoder.decode("",
        -703371643), StringDecoder.decode("", -592238631), StringDecoder.decode("",
        -496271361), StringDecoder.decode("", -1031293795), StringDecoder.decode("",
        759771902), StringDecoder.decode("", -538978640), StringDecoder.decode("",
        -1576703866), StringDecoder.decode("", -1863426716), StringDecoder.decode("",
        -1346900291), StringDecoder.decode("", -1763338099), StringDecoder.decode("",
        459636237), StringDecoder.decode("", 114504083), StringDecoder.decode("",
        1469060622), StringDecoder.decode("", 616382410), StringDecoder.decode("",
        1744678874), StringDecoder.decode("", 972652457)
        };
    }
}
