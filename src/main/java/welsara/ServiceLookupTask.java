package welsara;

final class ServiceLookupTask extends LambdaBase implements NullaryProvider {
    protected final TaskScheduler context;

    ServiceLookupTask(TaskScheduler cf1) {
        super(0);
        this.context = cf1;
    }

    @Override
    public Object get() {
        return getTracker();
    }

    public final PendingActions getTracker() {
        return (PendingActions) this.context.services.get(PendingActions.class);
    }
}
