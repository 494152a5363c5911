package welsara;

import org.jetbrains.annotations.NotNull;

final class ConsoleMessageHandler extends LambdaBase implements ValueWriter {
    private static String[] messages;
    protected final PermissionCheckTask context;

    public final void sendReport(@NotNull Database2 database) {
        long then = database.currentTimeMillis();
        ConfigStore store = (ConfigStore)database.getRegistry().getModule(ConfigStore.class);
        Punishment owner = this.context.getOwner();
        CharSequence resolved = ConfigStore.resolve(store, owner, database, 0, 0, 12, null);
        if (resolved == null) {
            resolved = (CharSequence)(this.context.getOwner().isPermanent() ? StringDecoder.permanentTemplate : StringDecoder.temporaryTemplate);
        }

        CommandUtils.sendMessage(this.context, (CharSequence)database.getTables2().formatMessage(this.context.getOwner(), this.context.getSender(), resolved, then, database));
        if (!database.getTables2().isThrottled((byte)1, this.context.getSender().getName())) {
            MessageSender template = database.getTables2();
            Punishment p = this.context.getOwner();
            TemplateArgs sender = this.context.getSender();
            DatabaseHolder holder = (DatabaseHolder)this.context;
            CharSequence line = (CharSequence)Message.TEMPLATE.format(messages[0], holder.getDatabase().getSettings().isServerMode() ? this.context.getSender().getServerModeName() : this.context.getSender().getDefaultName());
            CharSequence replaced = (CharSequence)MessageBuilder.replace(line, (CharSequence)messages[1], this.context.getAccess());
            String console = template.formatMessage(p, sender, replaced, then, database);
            database.getTables2().sendLine((CharSequence)console, messages[2]);
            CommandUtils.sendMessageTo(this.context, MessageType.CONSOLE, (CharSequence)console);
        }

    }

    @Override
    public Object writeValue(Object p) {
        this.sendReport((Database2)p);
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
