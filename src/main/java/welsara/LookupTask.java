package welsara;

final class LookupTask extends LambdaBase implements NullaryProvider {
    protected final CommandSenderHolder holder;
    protected final String id;

    LookupTask(CommandSenderHolder holder, String s) {
        super(0);
        this.holder = holder;
        this.id = s;
    }

    @Override
    public final Object get() {
        return this.holder.lookup(this.id);
    }
}
