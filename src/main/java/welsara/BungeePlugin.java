/*
 * BungeeCord entry point that implements ServiceContainer on the proxy API. onEnable starts the
 * modules and registers a ServerConnectionListener. Each command becomes a ProxyCommand owned by
 * this plugin. cleanup removes all of this plugin's listeners, commands and scheduled tasks by
 * owner, so no list has to be kept, and then clears the manager's found field. The proxy has no
 * main thread, so each synchronous scheduling method and its asynchronous twin do the same thing,
 * and tick counts are turned into milliseconds at 50 ms a tick. getStatus reports platform 1, and
 * isEnabled requires this exact instance to be the global handler.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.TaskScheduler;

/** The plug-in's main class on a BungeeCord proxy (bungee.yml names it); ModuleManager does the shared part. */
public final class BungeePlugin extends Plugin implements ServiceContainer {
   /**
    * Built with the plugin object, whichever constructor the proxy uses.
    */
   private final ModuleManager manager = new ModuleManager(this);

   /** The proxy makes the plug-in through its plug-in class loader. */
   public BungeePlugin() {
   }

   /** A host that loads the plug-in by itself uses the API's initialization constructor. */
   public BungeePlugin(ProxyServer proxy, net.md_5.bungee.api.plugin.PluginDescription description) {
      super(proxy, description);
   }

   @Override
   public void onEnable() {
      this.startModules();
      // The single listener goes through registerCommands, which takes an array; it must also be a
      // Bungee Listener.
      this.registerCommands(new Task[]{new ServerConnectionListener(this)});
   }

   @Override
   public void onDisable() {
      this.stopModules();
   }

   /** Puts one of the plug-in's commands on the proxy; the proxy hands its lines to dispatch. */
   public void registerCommand(String name, String permission, String[] aliases) {
      // Each call creates a new ProxyCommand bound to this plugin; the proxy then sends that
      // command's lines to dispatch.
      this.getProxy().getPluginManager().registerCommand(this, new ProxyCommand(this, name, permission, aliases));
   }

   @Override
   public void registerCommand(welsara.Command command) {
      // The proxy command takes its name, permission and aliases from the plugin's command.
      this.registerCommand(command.getName(), command.getPermission(), command.getAliases());
   }

   @Override
   public ModuleManager getManager() {
      return this.manager;
   }

   @Override
   public void cleanup() {
      // Unregisters by owner, removing every listener this plugin registered, including ones added
      // through registerCommands.
      this.getProxy().getPluginManager().unregisterListeners(this);
      this.getProxy().getPluginManager().unregisterCommands(this);
      // Cancels every task this plugin scheduled, repeating timers included.
      this.getProxy().getScheduler().cancel(this);
      // Cleared after the proxy-side handlers and tasks are removed.
      this.manager.found = null;
   }

   @Override
   public TemplateArgs getScheduler() {
      // Each call wraps the proxy console in a new BungeeSender.
      return new BungeeSender(this.getProxy().getConsole());
   }

   @Override
   public TemplateArgs[] getWorlds() {
      List<TemplateArgs> players = new ArrayList<>();
      for (ProxiedPlayer player : this.getProxy().getPlayers()) {
         players.add(new BungeeSender(player));
      }
      // With no players connected the result is an empty array.
      return players.toArray(TemplateArgs.EMPTY);
   }

   @Override
   public TemplateArgs getWorldById(Object key) {
      // The key must be a Bungee CommandSender; any other type throws ClassCastException.
      return new BungeeSender((CommandSender) key);
   }

   @Override
   public byte getStatus() {
      // Platform 1, where BukkitPlugin uses 0; BaseMessenger.isRunning compares a module's
      // @Priority value against it.
      return 1;
   }

   @Override
   public String getName() {
      return this.getDescription().getName();
   }

   @Override
   public String getVersion() {
      return this.getDescription().getVersion();
   }

   @Override
   public boolean isOnlineMode() {
      return this.getProxy().getConfig().isOnlineMode();
   }

   @Override
   public boolean isEnabled() {
      // Both checks must pass: a second instance that is not the global handler reads false even
      // while GlobalState reports enabled.
      return GlobalState.isEnabled() && GlobalState.getHandler() == this;
   }

   @Override
   public void registerCommands(Task[] commands) {
      for (Task listener : commands) {
         // Each Task must be a Bungee Listener, or the cast throws ClassCastException.
         this.getProxy().getPluginManager().registerListener(this, (Listener) listener);
      }
   }

   @Override
   public void unregisterCommands(Task[] commands) {
      for (Task listener : commands) {
         // Removes only the listeners passed in; cleanup removes all of them by owner instead.
         this.getProxy().getPluginManager().unregisterListener((Listener) listener);
      }
   }

   private TaskScheduler scheduler() {
      return this.getProxy().getScheduler();
   }

   // The proxy has no main thread: every task runs on its pool, and a tick counts 50 ms
   @Override
   public void runTask(Runnable task) {
      // There is no main thread, so even a synchronous task runs on the scheduler's pool.
      this.scheduler().runAsync(this, task);
   }

   @Override
   public void runTaskLater(Runnable task, long delay) {
      // Ticks become milliseconds at 50 each, so a delay of 20 ticks waits 1000 ms.
      this.scheduler().schedule(this, task, delay * 50L, TimeUnit.MILLISECONDS);
   }

   @Override
   public void runAsyncTask(Runnable task) {
      // The same as runTask, since the proxy offers only the pool.
      this.runTask(task);
   }

   @Override
   public void runAsyncTaskLater(Runnable task, long delay) {
      this.runTaskLater(task, delay);
   }

   @Override
   public void runTaskTimer(Runnable task, long delay, long period) {
      // A delay of 20 and a period of 100 give a first run after 1000 ms and then one every 5000
      // ms.
      this.scheduler().schedule(this, task, delay * 50L, period * 50L, TimeUnit.MILLISECONDS);
   }

   @Override
   public void runAsyncTaskTimer(Runnable task, long delay, long period) {
      // The same as runTaskTimer, on the same pool.
      this.runTaskTimer(task, delay, period);
   }

   /**
    * Does nothing on this platform.
    */
   @Override
   public void saveDefaults() {
   }
}
