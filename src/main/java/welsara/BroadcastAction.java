/*
 * Builds the broadcast text for one punishment and sends it to the target through the broadcaster
 * of the Database2 handed to writeValue. The constructor captures the punishment, channel, target,
 * reason and actor. writeValue casts its argument, runs broadcast and returns UnitValue.INSTANCE.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class BroadcastAction extends LambdaBase implements ValueWriter {
    protected final Punishment punishment;
    protected final String channel;
    protected final String target;
    protected final String reason;
    protected final String actor;
    private static String[] strings;

    static {
        initStrings();
    }

    BroadcastAction(Punishment punishment, String channel, String target, String reason, String actor) {
        super(1);
        this.punishment = punishment;
        this.channel = channel;
        this.target = target;
        this.reason = reason;
        this.actor = actor;
    }

    @Override
    public Object writeValue(Object t) {
        broadcast((Database2) t);
        return UnitValue.INSTANCE;
    }

    public final void broadcast(@NotNull Database2 database) {
        // Builds the text in three stages: it fills the BROADCAST message from the punishment,
        // then passes channel twice followed by target, reason and actor, and finally replaces
        // strings[0] with the channel.
        String raw = CharUtil.replacePlaceholders(TextReplacer.replace(TextReplacer.withPunishment(Message.BROADCAST, this.punishment), this.channel, this.channel, this.target, this.reason, this.actor),
                new CharSequence[]{strings[0], this.channel});
        database.getBroadcaster().broadcast(this.target, raw, true);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -601984448)};
    }
}
