/*
 * Against a Database2, and only after the command is confirmed, counts entries for the command's
 * target in each enabled table type. It then invalidates the history cache for that target,
 * replies with each count and starts a sync. Without the confirmation it prints prompt lines and
 * stops with SilentCommandException, and it stops the same way when the database is unavailable.
 * Counts are kept as pairs of type and count, so the cache pass and the reply pass read the same
 * list.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

final class ListPlayersAction extends LambdaBase implements ValueWriter {
    protected final DatabaseArgumentTask task;
    private static String[] strings;

    static {
        initStrings();
    }

    ListPlayersAction(DatabaseArgumentTask task) {
        super(1);
        this.task = task;
    }

    @Override
    public Object writeValue(Object value) throws IOException, SQLException {
        listPlayers((Database2) value);
        return UnitValue.INSTANCE;
    }

    public final void listPlayers(@NotNull Database2 database) throws IOException, SQLException {
        // Any other confirmation sends three prompt lines and aborts quietly: two are replies to
        // the task and one goes through messageHelper and names the target.
        if (!StringTrimmer.equals(this.task.getConfirmation(), strings[0], true)) {
            CommandUtils.reply(this.task, TextUtils.colored(Target2.WARNING, strings[1]) + Target2.ACCENT + strings[2]);
            CommandUtils.reply(this.task, TextUtils.colored(Target2.WARNING, strings[3]) + Target2.DETAIL + strings[4]);
            BaseTask.messageHelper.send(TextUtils.colored(Target2.ACCENT, strings[5]) + Target2.WARNING + strings[6] + DatabaseArgumentTask.access$getTarget(this.task) + Target2.ACCENT + strings[7]);
            throw new SilentCommandException();
        }
        if (database.isUnavailable()) {
            BaseTask.messageHelper.send(Message.DATABASE_UNAVAILABLE);
            throw new SilentCommandException();
        }
        // A target that TableRules treats as global is counted under strings[8]. Cache
        // invalidation and the replies below still use the raw target.
        String listName = TableRules.INSTANCE.isGlobal(DatabaseArgumentTask.access$getTarget(this.task)) ? strings[8] : DatabaseArgumentTask.access$getTarget(this.task);
        Collection<TableType> enabledTypes = new ArrayList<>();
        for (TableType it : TableType.all()) {
            if (it.isEnabled()) {
                enabledTypes.add(it);
            }
        }
        Collection counts = new ArrayList<>(EmptyLists.sizeOrDefault(enabledTypes, 10));
        for (TableType it2 : enabledTypes) {
            counts.add(SqlClauses.pair(it2, Database2.countBy$default(database, it2, listName, false, 4, null)));
        }
        for (SqlPair entry : (Iterable<SqlPair>) counts) {
            // Every count is gathered before any invalidation, so a failing count query leaves the
            // cache untouched.
            this.task.getPlugin().getHistoryCache().invalidate((TableType) entry.getFirst(), DatabaseArgumentTask.access$getTarget(this.task));
        }
        for (SqlPair entry2 : (Iterable<SqlPair>) counts) {
            // Sends one reply per type, with the count as a long. The type name is lowercased with
            // the English locale, so the output does not change with the server locale.
            CommandUtils.reply(this.task, Target2.BASE + strings[9] + Target2.ACCENT + ((Number) entry2.getSecond()).longValue() + Target2.BASE + ' '
                    + ((TableType) entry2.getFirst()).name().toLowerCase(Locale.ENGLISH) + strings[11] + Target2.ACCENT + strings[12]
                    + NameUtils.normalize(DatabaseArgumentTask.access$getTarget(this.task)) + Target2.BASE + '.');
        }
        // The sync starts only after every count has been reported.
        DatabaseSession.startSync(database.getServerInfo(), database, 0L, true, 0, null);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -553470290),
                StringDecoder.decode("", 1310260588),
                StringDecoder.decode("",
                -742098223), StringDecoder.decode("", 903140217),
                StringDecoder.decode("",
                -1117031493), StringDecoder.decode("", 1264843068),
                StringDecoder.decode("",
                -159884531),
                StringDecoder.decode("", -631880966),
                StringDecoder.decode("", 1277496141),
                StringDecoder.decode("", -560278301), StringDecoder.decode("", 1954607936),
                StringDecoder.decode("", -1651637943),
                StringDecoder.decode("", 1350494649)};
    }
}
