/*
 * Runs the plug-in on a Velocity proxy: the proxy builds it with its server, logger and data
 * directory, and its initialize and shutdown events reach onEnable and onDisable, which call
 * startModules and stopModules. Listeners given to registerCommands are registered with the
 * proxy's event manager and kept in a list, so cleanup can unregister each of them. Every
 * scheduling method, async or not, goes to the proxy's scheduler, with ticks turned into
 * milliseconds.
 */
package welsara;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.scheduler.Scheduler;

/** The plug-in's main class on a Velocity proxy (velocity-plugin.json names it); ModuleManager does the shared part. */
@Plugin(id = "welsara", name = "Welsara", version = "1.0.0")
public final class VelocityPlugin implements ServiceContainer {
   private final ModuleManager manager = new ModuleManager(this);
   /**
    * The listeners this plug-in has registered with the proxy, in the order they came.
    */
   private final List<Task> listeners = new ArrayList<>();
   private final ProxyServer proxy;
   private final Logger logger;
   private final File dataFolder;

   /** The proxy makes the plug-in with itself, the plug-in's logger and its data folder. */
   public VelocityPlugin(ProxyServer proxy, Logger logger, Path dataDirectory) {
      // The data directory is kept as a File, the type getDataFolder returns.
      this.proxy = proxy;
      this.logger = logger;
      this.dataFolder = dataDirectory.toFile();
   }

   public ProxyServer getProxy() {
      return this.proxy;
   }

   @Subscribe
   public void onProxyInitialize(ProxyInitializeEvent event) {
      this.onEnable();
   }

   @Subscribe
   public void onProxyShutdown(ProxyShutdownEvent event) {
      this.onDisable();
   }

   @Override
   public void onEnable() {
      this.startModules();
   }

   @Override
   public void onDisable() {
      this.stopModules();
   }

   @Override
   public ModuleManager getManager() {
      return this.manager;
   }

   @Override
   public void cleanup() {
      // Iterates over a copied array because unregisterCommands removes from listeners; looping
      // over the list itself would throw ConcurrentModificationException.
      this.unregisterCommands(this.listeners.toArray(new Task[0]));
      this.manager.found = null;
   }

   @Override
   public TemplateArgs getScheduler() {
      // A new wrapper around the proxy's console source is made on each call.
      return new VelocitySender(this.proxy.getConsoleCommandSource());
   }

   @Override
   public TemplateArgs[] getWorlds() {
      return this.manager.getPlayers();
   }

   @Override
   public TemplateArgs getWorldById(Object key) {
      // The key must be a CommandSource; anything else fails the cast with ClassCastException.
      return new VelocitySender((CommandSource) key);
   }

   @Override
   public File getDataFolder() {
      return this.dataFolder;
   }

   @Override
   public Logger getLogger() {
      return this.logger;
   }

   @Override
   public byte getStatus() {
      return 2;
   }

   @Override
   public String getName() {
      // Read at run time from this class's @Plugin annotation, as getVersion also is.
      return VelocityPlugin.class.getAnnotation(Plugin.class).name();
   }

   @Override
   public String getVersion() {
      return VelocityPlugin.class.getAnnotation(Plugin.class).version();
   }

   @Override
   public boolean isOnlineMode() {
      // Read from the proxy's own configuration on each call.
      return this.getProxy().getConfiguration().isOnlineMode();
   }

   @Override
   public boolean isEnabled() {
      // True only while the shared state is enabled and this very instance is the handler it
      // holds.
      return GlobalState.isEnabled() && GlobalState.getHandler() == this;
   }

   @Override
   public void registerCommands(Task[] commands) {
      // Each listener is registered with this plug-in as owner and recorded; giving the same one
      // twice puts two entries in the list.
      for (Task listener : commands) {
         this.proxy.getEventManager().register(this, listener);
         this.listeners.add(listener);
      }
   }

   @Override
   public void unregisterCommands(Task[] commands) {
      for (Task listener : commands) {
         this.proxy.getEventManager().unregisterListener(this, listener);
         // remove drops only the first equal entry per call.
         this.listeners.remove(listener);
      }
   }

   private Scheduler.TaskBuilder task(Runnable task) {
      // Each task is built with this plug-in as its owner; callers add delay and repeat before
      // scheduling.
      return this.proxy.getScheduler().buildTask(this, task);
   }

   // The proxy has no main thread: every task runs on its scheduler, and a tick counts 50 ms
   @Override
   public void runTask(Runnable task) {
      this.task(task).schedule();
   }

   @Override
   public void runTaskLater(Runnable task, long delay) {
      // The delay is in ticks: 20 ticks become 20 × 50 = 1000 ms.
      this.task(task).delay(delay * 50L, TimeUnit.MILLISECONDS).schedule();
   }

   @Override
   public void runAsyncTask(Runnable task) {
      // There is no separate async path here; it goes through runTask.
      this.runTask(task);
   }

   @Override
   public void runAsyncTaskLater(Runnable task, long delay) {
      this.runTaskLater(task, delay);
   }

   @Override
   public void runTaskTimer(Runnable task, long delay, long period) {
      // Both values are ticks: TaskScheduler.refresh's 20 and 20 start the task after 1000 ms and
      // repeat it every 1000 ms.
      this.task(task).delay(delay * 50L, TimeUnit.MILLISECONDS).repeat(period * 50L, TimeUnit.MILLISECONDS).schedule();
   }

   @Override
   public void runAsyncTaskTimer(Runnable task, long delay, long period) {
      this.runTaskTimer(task, delay, period);
   }

   @Override
   public void saveDefaults() {
   }
}
