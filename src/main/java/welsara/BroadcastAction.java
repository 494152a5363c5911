package welsara;

import org.jetbrains.annotations.NotNull;

final class BroadcastAction extends LambdaBase implements ValueWriter {
    protected final Punishment server;
    protected final String channel;
    protected final String target;
    protected final String reason;
    protected final String actor;
    private static String[] strings;

    static {
        initStrings();
    }

    BroadcastAction(Punishment j1, String s, String s1, String s2, String s3) {
        super(1);
        this.server = j1;
        this.channel = s;
        this.target = s1;
        this.reason = s2;
        this.actor = s3;
    }

    @Override
    public Object writeValue(Object t) {
        broadcast((Database2) t);
        return UnitValue.INSTANCE;
    }

    public final void broadcast(@NotNull Database2 $this$post) {
        String raw = CharUtil.replacePlaceholders(TextReplacer.replace(TextReplacer.withPunishment((CharSequence) Message.BROADCAST, this.server), (CharSequence) this.channel, (CharSequence) this.channel, this.target, this.reason, this.actor),
                new CharSequence[]{(CharSequence) strings[0], (CharSequence) this.channel});
        $this$post.getBroadcaster().broadcast(this.target, (CharSequence) raw, true);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -601984448)};
    }
}
