/*
 * Shows the current punishment status of a target. The first argument names the target, and the
 * second sets a lookup limit that defaults to the configured value. A thread-bound database
 * session backs a PunishmentLookup. A non-empty result is sent as a header, the lookup's footer
 * and the fixed status footer, in that order. Unrecoverable errors are rethrown unchecked through
 * sneakyThrow.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class StatusCommand extends BaseCommand {
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
        try {
            String target = MessageSender.resolveTarget(this, (String) ArrayUtils.firstOrNull(args));
            int limit = ArgParser.getIntOrDefault(args, 1, this.getCore().getSettings().getDefaultLimit());
            DatabaseSession databaseSession = this.getDatabase();
            try {
                // lets the SQLException handler below compile
                if (false) {
                    throw (SQLException) null;
                }
                Database2 database = databaseSession.createSession(false);
                databaseSession.getConnectionThreadLocal().set(database);
                Throwable error = null;
                try {
                    PunishmentLookup lookup = new PunishmentLookup(this, target, sender, false, limit).build();
                    // An empty lookup ends the command with nothing sent; the finally blocks still
                    // close and unbind the session.
                    if (lookup.isEmpty()) {
                        return;
                    }
                    boolean hidden;
                    // When the hide-details setting is on, players always get the hidden form.
                    // Otherwise, and always for the console, the full form needs the strings[0]
                    // permission.
                    if (!sender.isConsole() && this.getCore().getSettings().isHideDetails()) {
                        hidden = true;
                    } else {
                        hidden = !sender.hasPermission(strings[0]);
                    }
                    // A counted lookup shows its count through STATUS_COUNT; otherwise the
                    // lookup's own message fills the header.
                    String status = lookup.isCounted() ? Message.STATUS_COUNT.replace(strings[1], Integer.valueOf(lookup.getCount())) : lookup.getMessage();
                    CharSequence header = TextReplacer.replace(hidden ? Message.STATUS_HIDDEN : Message.STATUS_FULL,
                            strings[2], status);
                    HistoryEntry entry = lookup.getEntry();
                    // The entry must be present before its fields are filled into the header.
                    ObjectUtils.checkNotNull(entry);
                    CharSequence text = TextReplacer.applyEntry(header, entry);
                    PluginComponent.messages.send(sender, text);
                    PluginComponent.messages.send(sender, lookup.getFooter());
                    PluginComponent.messages.send(sender, Message.STATUS_FOOTER);
                }
                catch (Throwable throwable) {
                    error = throwable;
                    throw throwable;
                }
                finally {
                    ResourceCloser.closeFinally(database, error);
                }
                return;
            }
            catch (SQLException sqlException) {
                // Recoverable SQL errors end the command silently; other SQL errors propagate
                // through the outer handler.
                if (!databaseSession.isRecoverableError(sqlException)) {
                    throw sqlException;
                }
                return;
            }
            finally {
                databaseSession.getConnectionThreadLocal().remove();
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public StatusCommand(@NotNull ServiceContainer serviceContainer) {
        super(strings[3], serviceContainer);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("",
                -896695339), StringDecoder.decode("", 1205120538), StringDecoder.decode("", 723569783),
                StringDecoder.decode("", -1051482783)};
    }

    /**
     * The unchecked generic cast rethrows any Throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
