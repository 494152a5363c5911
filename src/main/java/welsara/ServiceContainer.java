/*
 * Each platform's main class implements the abstract methods and keeps shared state in the
 * ModuleManager that getManager returns, and most defaults are aliases that funnel into a few core
 * calls. All module lookups end in getPluginByClass, and player lookups end in getWorlds or
 * getWorldById. startModules publishes this container through GlobalState before building the
 * executor and starting the manager, and stopModules stops the manager before clearing the enabled
 * flag. initialize must come before getConfigFile, because it stores the file name that
 * getConfigFile reads.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

interface ServiceContainer {
   /**
    * As an interface field it is implicitly static and final, so one empty array serves every
    * implementation.
    */
   BaseMessenger[] EMPTY_PLUGINS = new BaseMessenger[0];

   void onDisable();

   /**
    * Returns the config the manager holds; getConfigFile instead reads the file anew on each call.
    */
   default ConfigFile getConfig() {
      return this.getManager().session;
   }

   /**
    * The manager's modules array, which dispatch scans; getModules returns the separately cached
    * found array.
    */
   default BaseMessenger[] getPlugins() {
      return this.getManager().modules;
   }

   void onEnable();

   /**
    * Asks the module itself whether it runs; it does not check that the module belongs to this
    * container.
    */
   default boolean hasPlugin(BaseMessenger plugin) {
      return plugin.isRunning();
   }

   default ClassPathUtil getPluginLoader() {
      return this.getManager().logger;
   }

   default PluginDescription getDescribable() {
      return this.getManager().describable;
   }

   default void setDescription(PluginDescription description) {
      this.getManager().describable = description;
   }

   /**
    * getServerInstance, getDefaultContext, getConsole, getConsoleSender and getServerState all
    * resolve to this.
    */
   TemplateArgs getScheduler();

   default TemplateArgs getServerInstance() {
      return this.getScheduler();
   }

   default ConfigFile getPluginConfigFile() {
      return this.getConfig();
   }

   File getDataFolder();

   Logger getLogger();

   /**
    * The one module lookup that getComponent, getService, get, getModule, getWorldByClass and
    * service all call.
    */
   default BaseMessenger getPluginByClass(Class type) {
      return this.getManager().getModule(type);
   }

   default BaseMessenger[] getPluginList() {
      return this.getPlugins();
   }

   String getName();

   /**
    * getPriority, getServerType, getPlatformType and getPlatform all return getStatus; Refresher
    * takes 1 as BungeeCord, and ServerEnvironment.isProxy takes any value other than 0 as a proxy.
    */
   default int getPriority() {
      return this.getStatus();
   }

   /**
    * The online players: getOnlinePlayers, getOnlineSenders and getWorldByName all read this
    * array.
    */
   TemplateArgs[] getWorlds();

   default Map getProperties() {
      return this.getManager().cache;
   }

   default ThreadPoolExecutor getExecutor() {
      return this.getManager().executor;
   }

   default long getStartTime() {
      return this.getManager().startTime;
   }

   byte getStatus();

   String getVersion();

   /** Whether the host checks its players' accounts, as its own settings say. */
   boolean isOnlineMode();

   /**
    * Unlike stopModules and startModules, a reload leaves GlobalState and the executor as they
    * are.
    */
   default void reload() {
      this.getManager().stop();
      this.getManager().start();
   }

   boolean isEnabled();

   /**
    * Reads the manager's flag, not the platform's own isEnabled.
    */
   default boolean isLoaded() {
      return this.getManager().enabled;
   }

   default boolean isDirty() {
      return this.getManager().busy.get();
   }

   /**
    * Each call builds a new ConfigFileImpl; loadFile is an alias.
    */
   default ConfigFile loadPlugin(File file) {
      return new ConfigFileImpl(file);
   }

   void registerCommands(Task[] commands);

   default boolean runCommand(String command, Task[] commands) {
      return this.getManager().tryLoadClass(command, commands);
   }

   void runTask(Runnable task);

   void runTaskLater(Runnable task, long delay);

   void runAsyncTask(Runnable task);

   void runAsyncTaskLater(Runnable task, long delay);

   default void runSyncTask(Runnable task) {
      this.runTask(task);
   }

   void runTaskTimer(Runnable task, long delay, long period);

   void runAsyncTaskTimer(Runnable task, long delay, long period);

   default void log(String message) {
      this.getLogger().info(message);
   }

   /**
    * Wraps the listener in a one-element array, so the platform registers it the same way as a
    * command.
    */
   default void registerListener(PluginListener listener) {
      this.registerCommands(new Task[]{listener});
   }

   void saveDefaults();

   void unregisterCommands(Task[] commands);

   /**
    * A linear scan with equals on the name, so matching is case-sensitive and a null key never
    * matches; the first match wins, else null.
    */
   default TemplateArgs getWorldByName(Object key) {
      for (TemplateArgs player : this.getWorlds()) {
         if (player.getName().equals(key)) {
            return player;
         }
      }
      return null;
   }

   /**
    * toSender, wrapPlayer, getPlayerSender and getPlayer all pass the platform's player object
    * here.
    */
   TemplateArgs getWorldById(Object key);

   /** The shared half of the main class, which each platform's main class holds. */
   ModuleManager getManager();

   /** Each platform's enable: the global handle first, the executor before the modules (UpdateChecker needs it). */
   default void startModules() {
      GlobalState.setHandler(this);
      GlobalState.setEnabled(true);
      ModuleManager manager = this.getManager();
      manager.createExecutor(manager.createThreadFactoryBuilder());
      manager.start();
   }

   /** Each platform's disable. */
   default void stopModules() {
      this.getManager().stop();
      // Cleared only after the manager stops, so GlobalState still reports enabled while the
      // modules shut down.
      GlobalState.setEnabled(false);
   }

   /** Prepares the data folder and the config file of this name. */
   default void initialize(String configName) {
      // The result of mkdirs is not checked; if the folder is missing, the copy in loadResource
      // fails with an IOException.
      this.getDataFolder().mkdirs();
      // Stored before loading, so getConfigFile later opens the same name.
      this.getManager().configName = configName;
      try {
         this.loadResource(configName);
      } catch (IOException e) {
         // Rethrown unchecked, so a missing bundled resource reaches the caller without a checked
         // declaration.
         throw new UncheckedIOException(e);
      }
   }

   /** Loads the config file that initialize named. */
   default ConfigFile getConfigFile() {
      ConfigFile config = this.loadPlugin(new File(this.getDataFolder(), this.getManager().configName));
      // The error is only logged; the caller still gets the ConfigFile.
      if (config.getError() != null) {
         this.getLogger().log(Level.SEVERE, "Could not read the config file " + config, config.getError());
      }
      return config;
   }

   /** The modules found in the plug-in's classes; found once, so each module has one instance. */
   default BaseMessenger[] getModules() {
      ModuleManager manager = this.getManager();
      // Filled on the first call only, so the start log lines and the player provider assignment
      // happen once.
      if (manager.found == null) {
         manager.found = manager.findModules();
         for (BaseMessenger module : manager.found) {
            this.getLogger().info("Starting module " + module.getClass().getSimpleName());
            // If several modules are PlayerProviderBase, the last one in found order is kept.
            if (module instanceof PlayerProviderBase) {
               manager.playerProvider = (PlayerProviderBase) module;
            }
         }
      }
      return manager.found;
   }

   /** Ends what the plug-in holds on the host when it stops. */
   void cleanup();

   default BaseMessenger[] getModulesToStart() {
      return this.getModules();
   }

   default ClassPathUtil getSupport() {
      return this.getPluginLoader();
   }

   default boolean hasSupport(BaseMessenger module) {
      return this.hasPlugin(module);
   }

   default TemplateArgs getServerState() {
      return this.getServerInstance();
   }

   /** Copies the bundled resource of this name into the data folder unless a file of that name is there. */
   default void loadResource(String name) throws java.io.IOException {
      File file = new File(this.getDataFolder(), name);
      // An existing file, even an edited one, is never overwritten.
      if (!file.exists()) {
         try (java.io.InputStream in = this.getClass().getClassLoader().getResourceAsStream(name)) {
            // getResourceAsStream gives null for an absent resource; this turns that into an
            // exception carrying the name.
            if (in == null) {
               throw new java.io.FileNotFoundException(name);
            }
            java.nio.file.Files.copy(in, file.toPath());
         }
      }
   }

   default BaseMessenger getComponent(Class type) {
      return this.getPluginByClass(type);
   }

   default BaseMessenger getService(Class type) {
      return this.getPluginByClass(type);
   }

   default BaseMessenger get(Class type) {
      return this.getPluginByClass(type);
   }

   /** The punishments kept in memory by player, which a player's history is read into (ConfigStore). */
   default ConfigStore getHistoryCache() {
      return (ConfigStore) this.getModule(ConfigStore.class);
   }

   default BaseMessenger getModule(Class type) {
      return this.getPluginByClass(type);
   }

   default ConfigFile loadFile(File file) {
      return this.loadPlugin(file);
   }

   default ConfigFile getSettings() {
      return this.getConfig();
   }

   default byte getServerType() {
      return this.getStatus();
   }

   default byte getPlatformType() {
      return this.getStatus();
   }

   default ClassPathUtil getContext() {
      return this.getPluginLoader();
   }

   default BaseMessenger getWorldByClass(Class type) {
      return this.getPluginByClass(type);
   }

   default TemplateArgs toSender(Object player) {
      return this.getWorldById(player);
   }

   default TemplateArgs wrapPlayer(Object player) {
      return this.toSender(player);
   }

   default TemplateArgs getPlayerSender(Object player) {
      return this.toSender(player);
   }

   default TemplateArgs getPlayer(Object player) {
      return this.toSender(player);
   }

   /** Hands a command line to the plug-in's command module; false when there is none. */
   default boolean dispatch(TemplateArgs sender, String label, String[] args) {
      // Only the first CommandModule gets the line, and true is returned whatever execute does.
      for (BaseMessenger module : this.getPlugins()) {
         if (module instanceof CommandModule) {
            ((CommandModule) module).execute(sender, label, args);
            return true;
         }
      }
      this.getLogger().warning("No command module takes " + label);
      return false;
   }

   default void runLater(Runnable task, long delay) {
      this.runTaskLater(task, delay);
   }

   default void runAsync(Runnable task) {
      this.runAsyncTask(task);
   }

   default boolean isShuttingDown() {
      // True before enabling as well as while stopping; isStopping is an alias.
      return !this.isEnabled();
   }

   /** 0 while the plug-in loads, 1 once it has loaded. */
   default int getLoadState() {
      return this.isLoaded() ? 1 : 0;
   }

   default TemplateArgs getDefaultContext() {
      return this.getScheduler();
   }

   default ConfigFile getSettingsLoader() {
      return this.getConfig();
   }

   /**
    * getServices and registry both return the manager's cache map.
    */
   default Map getServices() {
      return this.getProperties();
   }

   default byte getPlatform() {
      return this.getStatus();
   }

   default TemplateArgs getConsole() {
      return this.getScheduler();
   }

   default TemplateArgs[] getOnlinePlayers() {
      return this.getWorlds();
   }

   default boolean isStopping() {
      return this.isShuttingDown();
   }

   /** Registers one of the plug-in's commands with the host; a platform that takes commands so overrides it. */
   default void registerCommand(Command command) {
      // Logs the command's name and registers nothing.
      this.getLogger().warning("No command registration on this platform: " + command.getName());
   }

   /** What the update check found for this server (one for the plug-in). */
   default ServerLink getServerLink() {
      return this.getManager().serverLink;
   }

   default TemplateArgs[] getOnlineSenders() {
      return this.getWorlds();
   }

   default TemplateArgs getConsoleSender() {
      return this.getScheduler();
   }

   default Map registry() {
      return this.getProperties();
   }

   default BaseMessenger service(Class type) {
      return this.getPluginByClass(type);
   }

   default void schedule(Runnable task, long delay) {
      this.runTaskLater(task, delay);
   }

   default ClassPathUtil getClassIndex() {
      return this.getPluginLoader();
   }

   default void register(PluginDescription description) {
      this.setDescription(description);
   }
}
