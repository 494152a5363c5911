/*
 * Shows a player's punishment history. The target comes from the first argument and the page size
 * from the second, defaulting to 10. The target's entries are loaded through a thread-bound
 * database session, then a header and one line per visible entry are sent. Early stops are
 * signalled by a LiteException after a reply, and every Throwable is rethrown unchecked through
 * sneakyThrow, so callers see the original exception.
 */
package welsara;

import java.sql.SQLException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ListCommand extends BaseCommand {
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
        try {
            // Only console senders get past the restricted-list setting; other senders get
            // LIST_DISABLED and the command stops.
            if (this.getCore().getSettings().isListRestricted() && !sender.isConsole()) {
                PluginComponent.messages.reply(Message.LIST_DISABLED);
                throw new LiteException();
            }
            String target = MessageSender.resolveTarget(this, (String) ArrayUtils.firstOrNull(args));
            // The limit sits in a mutable holder because the loop may raise it and the same holder
            // is passed to each FormattedDateProvider.
            IntRef limit = new IntRef();
            limit.value = ArgParser.getIntOrDefault(args, 1, 10);
            DatabaseSession databaseSession = this.getDatabase();
            try {
                Database2 database = databaseSession.createSession(false);
                // The session is bound to the thread for the lookup and unbound in the outer
                // finally, whatever happens.
                databaseSession.getConnectionThreadLocal().set(database);
                Throwable error = null;
                try {
                    List list = database.getPunishmentsByName(target);
                    if (list.isEmpty()) {
                        PluginComponent.messages.reply(Message.LIST_EMPTY);
                        throw new LiteException();
                    }
                    // The header shows the requested limit, before it is capped to the number of
                    // entries.
                    MessageSender.send(this,
                            TextReplacer.format(TextReplacer.replace(Message.LIST_HEADER.replace(strings[0], target), strings[1],
                            Integer.valueOf(limit.value))));
                    limit.value = Math.min(limit.value, list.size());
                    for (int index = 0; index < limit.value; index++) {
                        HistoryEntry historyEntry = (HistoryEntry) list.get(index);
                        String label = historyEntry.getLabel();
                        // Entries without a label are skipped and still count toward the limit.
                        if (label != null) {
                            // Entries labelled with '#' are not shown and raise the limit by one
                            // while it is below the list size, so they take no visible slot. For
                            // example, with limit 3 and five entries where the second is labelled
                            // '#', the limit becomes 4 and entries 1, 3 and 4 are shown.
                            if (StringTrimmer.startsWithChar(label, '#', false, 2, null)) {
                                if (limit.value < list.size()) {
                                    limit.value = limit.value + 1;
                                }
                            } else {
                                MessageSender.send(this,
                                        TextReplacer.replaceLazy(TextReplacer.applyEntry(Message.LIST_ENTRY.replace(strings[2], label), historyEntry),
                                        strings[3], new FormattedDateProvider(historyEntry, this, target, limit)));
                            }
                        }
                    }
                }
                catch (Throwable throwable) {
                    error = throwable;
                    throw throwable;
                }
                finally {
                    // Closes the session and passes along any error from the body, as
                    // try-with-resources would.
                    ResourceCloser.closeFinally(database, error);
                }
            }
            catch (SQLException sqlException) {
                // Recoverable SQL errors end the command silently; other SQL errors propagate.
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

    public ListCommand(@NotNull ServiceContainer serviceContainer) {
        super(strings[4], serviceContainer);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 2002912793),
                StringDecoder.decode("", 1978064699), StringDecoder.decode("", -874905679),
                StringDecoder.decode("", 1306677542),
                StringDecoder.decode("", 424002649)};
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable, checked or not, is thrown
     * without a throws clause; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
