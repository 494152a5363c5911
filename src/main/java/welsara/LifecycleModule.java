/*
 * Module that ties into the plugin lifecycle. Starting it starts the ErrorLogger and registers a
 * ServerSwitchListener. Stopping it saves the plugin defaults. It counts as running only while the
 * plugin status equals 2.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

@Priority(
        value = 2
)
final class LifecycleModule extends BaseMessenger {
    @Override
    public void stop() {
        this.plugin.saveDefaults();
    }

    @Override
    public boolean isRunning() {
        return this.plugin.getStatus() == 2;
    }

    @Override
    public void start() {
        ServiceContainer container = this.plugin;
        ErrorLogger errorLogger = (ErrorLogger)container.getPluginByClass(ErrorLogger.class);
        errorLogger.start();
        // The listener is handed over in a one-element array through registerCommands, the same
        // path ModuleManager.tryLoadClass uses.
        Task[] listeners = new Task[]{(Task)(new ServerSwitchListener(container))};
        this.plugin.registerCommands(listeners);
    }

    public LifecycleModule(@NotNull ServiceContainer plugin) {
        super(plugin);
    }
}
