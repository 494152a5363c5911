/*
 * Deferred lookup whose get returns the MessageSender stored in the captured scheduler's services
 * map under MessageSender.class, read at call time.
 */
package welsara;

final class ContextLookupTask extends LambdaBase implements NullaryProvider {
    protected final TaskScheduler context;

    ContextLookupTask(TaskScheduler cf1) {
        super(0);
        this.context = cf1;
    }

    @Override
    public Object get() {
        return getSender();
    }

    public final MessageSender getSender() {
        return (MessageSender) this.context.services.get(MessageSender.class);
    }
}
