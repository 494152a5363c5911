package welsara;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/** The core module: the other modules make sure it has started before they start themselves. */
class ErrorLogger extends BaseMessenger implements CommandSenderHolder {
   /** The core module of the running plug-in. */
   static ErrorLogger INSTANCE;
   static ErrorLogger instance;
   static final Companion Companion = new Companion();
   private boolean started;
   private Config config;
   private TranslationLoader translations;
   private byte level;
   private boolean persistent = true;
   private final List hooks = new ArrayList();
   /** The database module: its storage type and whether it is connected. */
   DatabaseSession storage;
   /** Per thread: the date pattern in use and its format. */
   private final ThreadLocal dateFormats = ThreadLocal.withInitial(() -> new Pair(StringDecoder.dateFormat, new SimpleDateFormat(StringDecoder.dateFormat)));
   private final ThreadLocal idFormatter = ThreadLocal.withInitial(IdFormatter::new);

   public ErrorLogger(ServiceContainer plugin) {
      super(plugin);
      INSTANCE = this;
      instance = this;
   }

   @Override
   public void start() {
      if (this.started) {
         return;
      }
      this.started = true;
      super.start();
   }

   /** The command module makes sure the core module has started before it registers the commands. */
   public void onStart() {
      this.start();
   }

   public void registerCommands() {
      this.onStart();
   }

   @Override
   public void stop() {
      this.started = false;
      super.stop();
   }

   /** Reads the config and the messages file once. */
   @Override
   public void initialize() {
      if (this.config == null) {
         this.setConfig(new Config(this.plugin, this.plugin.getConfig()));
         this.setTranslations(new TranslationLoader(this.plugin, null, 2, null).reload());
         this.templates.load();
         this.storage = (DatabaseSession)this.plugin.getModule(DatabaseSession.class);
      }
   }

   @Override
   public void reset() {
      this.config = null;
      this.hooks.clear();
   }

   private SyncResult result;

   /** The start-up banner's version check result. */
   public void setResult(SyncResult result) {
      this.result = result;
   }

   public SyncResult getSyncResult() {
      return this.result;
   }

   public Config config() {
      return this.config;
   }

   public Config getConfig() {
      return this.config();
   }

   public Config getSettings() {
      return this.config();
   }

   public Config settings() {
      return this.config();
   }

   public void setConfig(Config config) {
      this.config = config;
   }

   public void setTranslations(TranslationLoader translations) {
      this.translations = translations;
   }

   public byte getLevel() {
      return this.level;
   }

   public void setLevel(byte level) {
      this.level = level;
   }

   public boolean isLevelEnabled(byte level) {
      return this.level >= level;
   }

   public boolean isEnabled(byte level) {
      return this.isLevelEnabled(level);
   }

   public boolean isLoggable(byte level) {
      return this.isLevelEnabled(level);
   }

   public boolean isEnabled() {
      return this.started;
   }

   /** Takes a check value a task computed; shown when debugging. */
   public void submit(Integer value) {
      if (this.isDebug()) {
         this.log(value);
      }
   }

   public boolean isDebug() {
      return this.level > 0;
   }

   /** Config sets it from what it did with the server's identity file. */
   public void setPersistent(boolean persistent) {
      this.persistent = persistent;
   }

   public void register(Object hook) {
      this.hooks.add(hook);
   }

   public void log(Object message) {
      this.plugin.getLogger().info(String.valueOf(message));
   }

   /** Logs a line made of the three texts; the values it is about are shown when debugging. */
   public void log(String prefix, String text, String suffix, Object[] values) {
      this.log(prefix + text + suffix);
      this.debug(java.util.Arrays.toString(values));
   }

   public void log(String message, Exception e) {
      this.plugin.getLogger().log(Level.SEVERE, message, e);
   }

   public void handleError(Throwable e) {
      this.logError(e);
   }

   /** Runs the task on the plug-in's main thread. */
   public void schedule(Runnable task) {
      this.plugin.runTask(task);
   }

   public void logError(Throwable e) {
      this.plugin.getLogger().log(Level.SEVERE, e.toString(), e);
   }

   /** The message and the error in one line; the stack trace is logStackTrace's. */
   public void logError(String message, Throwable e) {
      this.plugin.getLogger().severe(message + e);
   }

   public void logStackTrace(Throwable e) {
      this.logError(e);
   }

   public void report(Exception e) {
      this.logError(e);
   }

   public boolean isDebugging(byte level) {
      return this.isLevelEnabled(level);
   }

   public ThreadLocal dateFormats() {
      return this.dateFormats;
   }

   public ThreadLocal idFormatter() {
      return this.idFormatter;
   }

   /** The names of the network's servers (the database module's servers table). */
   public DatabaseSession serverNames() {
      return this.storage;
   }

   public void error(Exception e, int mask) {
      this.logError(e);
   }

   public void warn(String message, int mask) {
      this.plugin.getLogger().warning(message);
   }

   /** Reports a state the code has no branch for (as a code). */
   public void flag(byte code, boolean severe) {
      this.plugin.getLogger().log(severe ? Level.SEVERE : Level.WARNING, String.valueOf(code));
   }

   /** Whether the notices on this server are left to another one; nothing hands them on in this build. */
   public boolean skipLocalNotify() {
      return false;
   }

   public ServiceContainer lifecycle() {
      return this.plugin;
   }

   public ErrorLogger links() {
      return this;
   }

   /** What the update check of the network's proxy found; no link to a proxy is in this build. */
   public ServerLink getProxyLink() {
      return null;
   }

   public boolean isDebugEnabled(byte level) {
      return this.isLevelEnabled(level);
   }

   public boolean isDebugEnabled() {
      return this.isDebug();
   }

   public void debug(Object message) {
      if (this.isDebug()) {
         this.log(message);
      }
   }

   public void log(byte level, String message) {
      if (this.isLevelEnabled(level)) {
         this.log(message);
      }
   }

   /** Logs the text of an error the module has written out (a stack trace). */
   public void logException(String trace) {
      this.plugin.getLogger().severe(trace);
   }

   // The mask's bits are the defaults of the parameters after the error; none of them changes what is logged.
   public static void reportError(ErrorLogger core, Throwable e, int level, int mask, Object marker) {
      core.logError(e);
   }

   public static void printError$default(ErrorLogger core, Throwable e, int level, int mask, Object marker) {
      core.logError(e);
   }

   public static void logException(ErrorLogger core, Throwable e, int level, int mask, Object marker) {
      core.logError(e);
   }

   /** What the core module offers without an instance. */
   static final class Companion {
      /** The SHA-256 digest of the bytes as lower-case hex. */
      public String checksum(byte[] data) {
         try {
            return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(data));
         } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
         }
      }
   }

   /** The punishment templates, read from their file in the data folder on each start and reload. */
   private final PluginDataHolder templates = new PluginDataHolder(this.plugin, null, false, 6, null);

   public PluginDataHolder getTemplates() {
      return this.templates;
   }

   public PluginDataHolder profiles() {
      return this.templates;
   }

   // set by the plug-in's verification, which this build lacks
   private boolean verified;

   public boolean isVerified() {
      return this.verified;
   }

   public boolean isDebug(byte level) {
      return this.isDebugging(level);
   }

   /** The console, as the admin command names who acts. */
   final TemplateArgs console = this.plugin != null ? this.plugin.getConsole() : null;

   public void report(Throwable e, int level) {
      this.logError(e);
   }

   /** Drops the hooks the modules registered before they restart in a reload; they register again. */
   public void prepareReload() {
      this.hooks.clear();
   }

   /** Where the admin command finds the config file the plug-in read last. */
   public ErrorLogger getFileManager() {
      return this;
   }

   public ConfigFile getLatest() {
      return this.plugin.getConfig();
   }

   public void setDebugLevel(byte level) {
      this.setLevel(level);
   }

   public byte getDebugLevel() {
      return this.level;
   }

   /** What the debug output is limited to: nothing in this build. */
   public String getDebugFilter() {
      return null;
   }

   /** Where the debug output goes besides the log: nowhere else in this build. */
   public String getDebugOutput() {
      return null;
   }

   /** The punishment id its text gives (-1 for none). */
   public long lookup(String id) {
      return ((IdResolver) this.idFormatter.get()).resolve(id);
   }

   public ThreadLocal getIdResolver() {
      return this.idFormatter;
   }

   /** A platform the plug-in does not know. */
   public void signal(byte platform, boolean fatal) {
      this.plugin.getLogger().severe("Unknown platform " + this.plugin.getStatus());
   }

   /** Why the plug-in did not start cleanly: the config file's error. */
   public Throwable getStartupError() {
      ConfigFile config = this.plugin.getConfig();
      return config != null ? config.getError() : null;
   }

   public String getStartupErrorMessage() {
      Throwable error = this.getStartupError();
      return error != null ? error.getMessage() : null;
   }
}
