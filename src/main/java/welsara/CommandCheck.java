/*
 * Listens for task messages and, on the first FINISHED message whose data equals label,
 * unregisters itself from checker and sends one formatted prompt to sender. The prompt is filled
 * from the static strings table, label and the current value of message. handleCheck is the only
 * entry point, and checker must already hold this listener for the send to happen.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CommandCheck implements TaskListener {
    @Override
    public boolean handleCheck(@Nullable SyncResult syncResult, @NotNull MessageType scheduledTask, @NotNull String data) {
        // removeListener is evaluated last, so it runs only for a matching FINISHED message. A
        // false result skips the send, which keeps a second matching message from producing a
        // second prompt once the listener is gone.
        if (scheduledTask == MessageType.FINISHED && ObjectUtils.areEqual(data, this.label) && this.checker.removeListener(this)) {
            BaseTask.messageHelper.send(this.sender, TextReplacer.replace(Message.COMMAND_PROMPT.format(strings[0], this.label), strings[1], (String)this.message.value));
        }

        // Returns true for every call, whether the message matched or not.
        return true;
    }

    /**
     * Stores the collaborators as given; handleCheck reads label, checker, message and sender,
     * while formatter and aliases are only kept.
     */
    CommandCheck(String label, TaskScheduler checker, ValueHolder message, PunishCommand formatter, TemplateArgs sender, String[] aliases) {
        this.label = label;
        this.checker = checker;
        this.message = message;
        this.formatter = formatter;
        this.sender = sender;
        this.aliases = aliases;
    }

    protected final String label;
    protected final TaskScheduler checker;
    protected final ValueHolder message;
    protected final PunishCommand formatter;
    protected final TemplateArgs sender;
    protected final String[] aliases;

    static {
        initStrings();

    }

    /**
     * Filled by the static initializer when the class loads; handleCheck uses positions 0 and 1.
     */
    private static String[] strings;

    private static void initStrings() {
        strings = new String[]{StringCipher.decode("", 497648123),
                StringCipher.decode("", -561909175)
        };
    }

}
