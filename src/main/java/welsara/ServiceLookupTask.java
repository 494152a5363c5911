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

    public final TaskScheduler getTracker() {
        return (TaskScheduler) this.context.services.get(TaskScheduler.class);
    }
}
