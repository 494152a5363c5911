/*
 * On each run, looks up the TaskScheduler plugin through the given BaseTask's plugin and hands it
 * the stored TaskListener to schedule.
 */
package welsara;

public final class ServiceTask implements Runnable
{
    protected final BaseTask plugin;
    protected final TaskListener task;
    
    public ServiceTask(final BaseTask plugin, final TaskListener task) {
        this.plugin = plugin;
        this.task = task;
    }
    
    @Override
    public final void run() {
        ((TaskScheduler)this.plugin.getPlugin().getPluginByClass(TaskScheduler.class)).schedule(this.task);
    }
}
