package welsara;

/** A module of the plug-in: found in the plug-in's classes, started and stopped by ModuleManager. */
abstract class BaseMessenger {
   protected final ServiceContainer plugin;
   /** The plug-in under the names some modules use. */
   protected final ServiceContainer host;
   protected final ServiceContainer javaPlugin;
   protected final ServiceContainer core;
   protected final ServiceContainer services;

   protected BaseMessenger(ServiceContainer plugin) {
      this.plugin = plugin;
      this.host = plugin;
      this.javaPlugin = plugin;
      this.core = plugin;
      this.services = plugin;
   }

   protected BaseMessenger() {
      this(null);
   }

   public void start() {
      this.initialize();
   }

   public void initialize() {
      this.refresh();
   }

   /** (Re)starts what the module holds; start runs it through initialize. */
   public void refresh() {
   }

   public void stop() {
      this.reset();
   }

   public void reset() {
      this.shutdown();
   }

   /** Ends what the module holds; stop runs it through reset. */
   public void shutdown() {
   }

   public void reload() {
      this.stop();
      this.start();
   }

   /** Whether the module runs on the plug-in's platform: a module marked with @Priority runs on that one only. */
   public boolean isRunning() {
      Priority platform = this.getClass().getAnnotation(Priority.class);
      return platform == null || platform.value() == this.plugin.getStatus();
   }
}
