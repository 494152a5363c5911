package welsara;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

interface ServiceContainer {
   BaseMessenger[] EMPTY_PLUGINS = new BaseMessenger[0];

   void onDisable();

   ConfigFile getConfig();

   BaseMessenger[] getPlugins();

   void onEnable();

   boolean hasPlugin(BaseMessenger plugin);

   ClassPathUtil getPluginLoader();

   PluginDescription getDescribable();

   void setDescription(PluginDescription description);

   TemplateArgs getScheduler();

   TemplateArgs getServerInstance();

   ConfigFile getPluginConfigFile();

   File getDataFolder();

   Logger getLogger();

   BaseMessenger getPluginByClass(Class type);

   BaseMessenger[] getPluginList();

   String getName();

   int getPriority();

   TemplateArgs[] getWorlds();

   Map getProperties();

   ThreadPoolExecutor getExecutor();

   long getStartTime();

   byte getStatus();

   String getVersion();

   void reload();

   boolean isEnabled();

   boolean isLoaded();

   boolean isDirty();

   ConfigFile loadPlugin(File file);

   void registerCommands(Task[] commands);

   boolean runCommand(String command, Task[] commands);

   void runTask(Runnable task);

   void runTaskLater(Runnable task, long delay);

   void runAsyncTask(Runnable task);

   void runAsyncTaskLater(Runnable task, long delay);

   void runSyncTask(Runnable task);

   void runTaskTimer(Runnable task, long delay, long period);

   void runAsyncTaskTimer(Runnable task, long delay, long period);

   void log(String message);

   void registerListener(PluginListener listener);

   void saveDefaults();

   void unregisterCommands(Task[] commands);

   TemplateArgs getWorldByName(Object key);

   TemplateArgs getWorldById(Object key);

   /** Prepares the data folder and the config file of this name. */
   void initialize(String configName);

   /** Loads the config file that initialize named. */
   ConfigFile getConfigFile();

   /** The modules found in the plug-in's classes; found once, so each module has one instance. */
   BaseMessenger[] getModules();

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
   void loadResource(String name) throws java.io.IOException;

   default BaseMessenger getComponent(Class type) {
      return this.getPluginByClass(type);
   }

   default BaseMessenger getService(Class type) {
      return this.getPluginByClass(type);
   }

   default BaseMessenger get(Class type) {
      return this.getPluginByClass(type);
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

   default ClassPathUtil getContext() {
      return this.getPluginLoader();
   }

   default void runLater(Runnable task, long delay) {
      this.runTaskLater(task, delay);
   }

   default void runAsync(Runnable task) {
      this.runAsyncTask(task);
   }

   default boolean isShuttingDown() {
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

   default Map getServices() {
      return this.getProperties();
   }

   default byte getPlatform() {
      return this.getStatus();
   }
}
