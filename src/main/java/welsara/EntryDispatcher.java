/*
 * Turns the configured follow-up command lines of a profile level into tasks. Each line is
 * cleaned, optionally marked to run as console, given sender details for certain labels, filled
 * with punishment and history placeholders, logged and handed to the plugin's task runner.
 * afterPunish is the entry point and delegates to sendEntries. The strings table is filled once in
 * the static initializer and then read by index, so it is set before any instance method runs.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class EntryDispatcher extends BaseCommand {
    /**
     * Text fragments read by position; sendEntries reads indices 0, 1 and 3 to 22.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * A null profile ends the call with no tasks. If the level has no commands, the profile's
     * default commands are used instead, so the default applies whenever a level defines none.
     */
    public final void sendEntries(@NotNull Punishment punishment, @NotNull HistoryEntry historyEntry, @Nullable ProfileInfo serverKey, int level) {
        if (serverKey == null) {
            return;
        }
        List list = serverKey.forLevel(level).getCommands();
        if (list.isEmpty()) {
            list = serverKey.getDefault().getCommands();
        }
        // Each line goes through the same steps in the same order and yields exactly one task.
        for (String line : (List<String>) list) {
            MutableText mutableText = new MutableText();
            mutableText.value = line;
            boolean console = false;
            // A line starting with strings[0] is marked for the console, and only the text after
            // strings[1] is kept.
            if (StringTrimmer.startsWith(line, strings[0], false, 2, null)) {
                console = true;
                mutableText.value = StringTrimmer.substringAfter((String) mutableText.value, strings[1], null, 2, null);
            }
            // One leading slash is removed, so "/x a" becomes "x a" before the label is taken.
            if (StringTrimmer.startsWithChar((String) mutableText.value, '/', false, 2, null)) {
                mutableText.value = ((String) mutableText.value).substring(1);
            }
            // The label is the first token of the cleaned line and decides whether sender details
            // are appended below.
            String label = (String) EmptyLists.first(StringTrimmer.split((String) mutableText.value, new char[]{}, false, 0, 6, null));
            // console commands may get the sender's details appended
            if (console && !StringTrimmer.contains((String) mutableText.value, strings[3], false, 2, null)) {
                // Details are appended only to console lines that do not already contain
                // strings[3] and whose label is strings[4] or one of strings[5] to strings[20].
                if (ObjectUtils.areEqual(label, strings[4])
                        || ArrayUtils.contains(new String[]{strings[5], strings[6], strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], strings[13], strings[14], strings[15],
                        strings[16], strings[17], strings[18], strings[19], strings[20]}, label)) {
                    String current = (String) mutableText.value;
                    mutableText.value = current + strings[21] + this.getSender().getName() + strings[22] + this.getSender().getId();
                }
            }
            // Punishment placeholders are replaced before history-entry ones, and both are
            // replaced before logging, so the verbose log shows the final text.
            mutableText.value = TextReplacer.applyEntry(TextReplacer.applyPunishment((String) mutableText.value, punishment), historyEntry).toString();
            this.getCore().log(LogLevel.VERBOSE, (String) mutableText.value);
            // Console-marked lines target the scheduler; all other lines target the command
            // sender.
            TemplateArgs target = console ? this.getPlugin().getScheduler() : this.getSender();
            this.getPlugin().runTask(new LogTask(target, mutableText));
        }
    }

    public EntryDispatcher(@NotNull String string, @NotNull ServiceContainer serviceContainer) {
        super(string, serviceContainer);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -558633399),
                StringDecoder.decode("", 585268691), StringDecoder.decode("", -1944681763),
                StringDecoder.decode("", 1719682076),
                StringDecoder.decode("", 692238251), StringDecoder.decode("", -1711636591),
                StringDecoder.decode("", 317758748), StringDecoder.decode("", -157798914),
                StringDecoder.decode("", -1282491257),
                StringDecoder.decode("", -1934731876),
                StringDecoder.decode("", -1814157706),
                StringDecoder.decode("", 1627084365),
                StringDecoder.decode("", 1733471865), StringDecoder.decode("", 1795668906),
                StringDecoder.decode("", 1901563087),
                StringDecoder.decode("", 190122821),
                StringDecoder.decode("", -1243637102),
                StringDecoder.decode("", 1143061262),
                StringDecoder.decode("", 1648215265),
                StringDecoder.decode("", 400303553),
                StringDecoder.decode("", 582758843),
                StringDecoder.decode("", 1347842854),
                StringDecoder.decode("",
                938143871)};
    }

    /** Runs the follow-up commands of the punishment's template level. */
    public final void afterPunish(@NotNull Punishment punishment, @NotNull HistoryEntry historyEntry, @Nullable ProfileInfo template, int level) {
        this.sendEntries(punishment, historyEntry, template, level);
    }
}
