/*
 * Deferred lookup whose get returns the TaskScheduler registered under TaskScheduler.class in the
 * captured scheduler's own services map.
 */
package welsara;

final class ServiceLookupTask extends LambdaBase implements NullaryProvider {
    protected final TaskScheduler context;

    ServiceLookupTask(TaskScheduler context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object get() {
        return getTracker();
    }

    public final TaskScheduler getTracker() {
        return (TaskScheduler) this.context.services.get(TaskScheduler.class);
    }
}
