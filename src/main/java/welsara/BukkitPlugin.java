/*
 * Bukkit entry point that implements ServiceContainer on top of the server API. onEnable starts
 * the modules, registers a CommandListener and then loads libraries on an asynchronous task.
 * Listeners passed to registerCommands are registered with Bukkit and also recorded in a list, so
 * cleanup can unregister exactly those before it clears the manager's found field. The scheduling
 * methods map one to one onto BukkitScheduler calls owned by this plugin, with delays and periods
 * in server ticks. getStatus reports platform code 0, which BaseMessenger.isRunning compares with
 * a module's @Priority value.
 */
package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** The plug-in's main class on a Bukkit server (plugin.yml names it); ModuleManager does the shared part. */
public final class BukkitPlugin extends JavaPlugin implements ServiceContainer {
   /**
    * The manager is built together with the plugin object, before Bukkit calls onEnable.
    */
   private final ModuleManager manager = new ModuleManager(this);
   /**
    * This list is the only record of which listeners this plugin registered, and cleanup
    * unregisters from it.
    */
   private final List<Task> listeners = new ArrayList<>();

   @Override
   public void onEnable() {
      // The modules start first because the ErrorLogger lookup below follows them; if that lookup
      // returned null, core.getConfig() would throw a NullPointerException.
      this.startModules();
      this.registerListener(new CommandListener(this));
      ErrorLogger core = (ErrorLogger) this.getPluginByClass(ErrorLogger.class);
      // The loader runs off the main thread and reads the libs folder inside this plugin's data
      // folder.
      this.runAsyncTask(new DependencyLoader(core, new File(this.getDataFolder(), "libs"), core.getConfig()));
   }

   @Override
   public void onDisable() {
      this.stopModules();
   }

   /** Hands a command line to the plug-in's command module. */
   @Override
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      // The label is the alias the sender typed; the boolean is handed back to Bukkit, which
      // prints the command's usage when it is false.
      return this.dispatch(new BukkitSender(sender), label, args);
   }

   /** Registers one of the plug-in's commands in the server's command map. */
   @Override
   public void registerCommand(welsara.Command command) {
      // The fallback prefix is the plugin name lower-cased with Locale.ROOT, so a plugin named
      // MyPlugin also makes a command reachable as myplugin:name.
      this.getServer().getCommandMap().register(this.getName().toLowerCase(java.util.Locale.ROOT), new BukkitCommand(command));
   }

   @Override
   public ModuleManager getManager() {
      return this.manager;
   }

   @Override
   public void cleanup() {
      // The list is copied to an array first, because unregisterCommands removes entries from this
      // same list while it loops; looping over the list itself would throw
      // ConcurrentModificationException.
      this.unregisterCommands(this.listeners.toArray(new Task[0]));
      this.manager.found = null;
   }

   @Override
   public TemplateArgs getScheduler() {
      // Each call wraps the console in a new BukkitSender.
      return new BukkitSender(this.getServer().getConsoleSender());
   }

   @Override
   public boolean isOnlineMode() {
      return this.getServer().getOnlineMode();
   }

   @Override
   public TemplateArgs[] getWorlds() {
      List<TemplateArgs> players = new ArrayList<>();
      for (Player player : this.getServer().getOnlinePlayers()) {
         players.add(new BukkitSender(player));
      }
      // With no players online the result is an empty array.
      return players.toArray(TemplateArgs.EMPTY);
   }

   @Override
   public TemplateArgs getWorldById(Object key) {
      // The key must be a Bukkit CommandSender; any other object throws ClassCastException.
      return new BukkitSender((CommandSender) key);
   }

   @Override
   public byte getStatus() {
      // Bukkit is platform 0; BungeePlugin returns 1.
      return 0;
   }

   @Override
   public String getVersion() {
      return this.getDescription().getVersion();
   }

   @Override
   public void registerCommands(Task[] commands) {
      for (Task listener : commands) {
         // Each Task must also be a Bukkit Listener; otherwise the cast throws before the task is
         // recorded.
         this.getServer().getPluginManager().registerEvents((Listener) listener, this);
         this.listeners.add(listener);
      }
   }

   @Override
   public void unregisterCommands(Task[] commands) {
      for (Task listener : commands) {
         HandlerList.unregisterAll((Listener) listener);
         this.listeners.remove(listener);
      }
   }

   private BukkitScheduler scheduler() {
      return this.getServer().getScheduler();
   }

   @Override
   public void runTask(Runnable task) {
      // Runs on the main server thread on the next tick.
      this.scheduler().runTask(this, task);
   }

   @Override
   public void runTaskLater(Runnable task, long delay) {
      // The delay is counted in ticks, which are 20 per second at full speed, so 40 means about
      // two seconds.
      this.scheduler().runTaskLater(this, task, delay);
   }

   @Override
   public void runAsyncTask(Runnable task) {
      // Runs on Bukkit's worker pool, where the task must not touch the world or players unsafely.
      this.scheduler().runTaskAsynchronously(this, task);
   }

   @Override
   public void runAsyncTaskLater(Runnable task, long delay) {
      this.scheduler().runTaskLaterAsynchronously(this, task, delay);
   }

   @Override
   public void runTaskTimer(Runnable task, long delay, long period) {
      // The delay and the period are both in ticks: with 20 and 100, the first run comes after
      // about 1 s and later runs about every 5 s.
      this.scheduler().runTaskTimer(this, task, delay, period);
   }

   @Override
   public void runAsyncTaskTimer(Runnable task, long delay, long period) {
      this.scheduler().runTaskTimerAsynchronously(this, task, delay, period);
   }

   /**
    * Does nothing on this platform.
    */
   @Override
   public void saveDefaults() {
   }
}
