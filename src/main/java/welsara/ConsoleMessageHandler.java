/*
 * Callback that reports a punishment on two channels. First it sends the sender a message built
 * from the configured template, or from the built-in permanent or temporary template when none
 * resolves. Then, unless the sender is throttled, it sends a console line to the log sink and to
 * the console message type.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ConsoleMessageHandler extends LambdaBase implements ValueWriter {
    private static String[] messages;
    protected final PermissionCheckTask context;

    public final void sendReport(@NotNull Database2 database) {
        // The time is read once, so both formatted messages carry the same timestamp.
        long then = database.currentTimeMillis();
        ConfigStore store = (ConfigStore)database.getRegistry().getModule(ConfigStore.class);
        Punishment owner = this.context.getOwner();
        CharSequence resolved = ConfigStore.resolve(store, owner, database, 0, 0, 12, null);
        // When the store has no template, the punishment's isPermanent flag picks the fallback.
        if (resolved == null) {
            resolved = this.context.getOwner().isPermanent() ? StringDecoder.permanentTemplate : StringDecoder.temporaryTemplate;
        }

        CommandUtils.sendMessage(this.context, database.getTables2().formatMessage(this.context.getOwner(), this.context.getSender(), resolved, then, database));
        // The throttle check is keyed by the sender's name, so a throttled sender still gets the
        // first message and only the console line is skipped.
        if (!database.getTables2().isThrottled((byte)1, this.context.getSender().getName())) {
            MessageSender template = database.getTables2();
            Punishment p = this.context.getOwner();
            TemplateArgs sender = this.context.getSender();
            DatabaseHolder holder = (DatabaseHolder)this.context;
            // In server mode the sender's server-mode name is used, otherwise its default name.
            // The access value is then put into the line.
            CharSequence line = Message.TEMPLATE.format(messages[0], holder.getDatabase().getSettings().isServerMode() ? this.context.getSender().getServerModeName() : this.context.getSender().getDefaultName());
            CharSequence replaced = MessageBuilder.replace(line, messages[1], this.context.getAccess());
            String console = template.formatMessage(p, sender, replaced, then, database);
            database.getTables2().sendLine(console, messages[2]);
            CommandUtils.sendMessageTo(this.context, MessageType.CONSOLE, console);
        }

    }

    /**
     * Adapts sendReport to the generic callback: the argument must be a Database2, and the result
     * is always UnitValue.INSTANCE.
     */
    @Override
    public Object writeValue(Object value) {
        this.sendReport((Database2)value);
        return UnitValue.INSTANCE;
    }

    ConsoleMessageHandler(PermissionCheckTask context) {
        super(1);
        this.context = context;
    }

    private static final void initStrings() {
        messages = new String[]{StringDecoder.decode("", 1005084237), StringDecoder.decode("", -1236817237), StringDecoder.decode("", -791004882)};

    }

    static {
        initStrings();
    }
}
