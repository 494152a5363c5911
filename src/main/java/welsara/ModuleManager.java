/*
 * Drives the plugin lifecycle. start records state, initializes the plugin, stores settings in the
 * shared cache, starts the modules and logs a status line. stop undoes all of this and shuts down
 * the worker pool. Three atomic flags coordinate the two: starting marks a completed start, busy
 * blocks stop while start runs, and stopping covers teardown. It also offers module lookup, player
 * access through an optional provider, uptime and thread-pool creation.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

class ModuleManager {
    private static String[] strings;
    /** The key the server's settings stand under in the registry (hidden, empty as the table's texts are). */
    static String settingsKey = StringDecoder.decode("", 0);
    private final ServiceContainer plugin;
    protected long startTime;
    protected ClassPathUtil logger;
    protected TemplateArgs serverState;
    protected PlayerProviderBase playerProvider;
    protected Map cache;
    protected ConfigFile session;
    protected ThreadPoolExecutor executor;
    protected AtomicBoolean starting;
    protected AtomicBoolean busy;
    protected AtomicBoolean stopping;
    protected boolean enabled;
    /**
     * Starts as the shared empty array, so getModule and stop loop over nothing until loadModules
     * fills it.
     */
    protected BaseMessenger[] modules;
    protected CommandModule commands;
    protected String configName;
    protected BaseMessenger[] found;
    protected PluginDescription describable;
    protected final ServerLink serverLink = new ServerLink();

    public ModuleManager(ServiceContainer plugin) {
        this.cache = new ConcurrentHashMap();
        this.starting = new AtomicBoolean(false);
        this.busy = new AtomicBoolean(false);
        this.stopping = new AtomicBoolean(false);
        this.modules = ServiceContainer.EMPTY_PLUGINS;
        this.plugin = plugin;
        this.logger = new ClassPathUtil(plugin);
    }

    /**
     * Matches only the exact runtime class, so a subclass of moduleClass is not found. Returns
     * null when nothing matches.
     */
    public BaseMessenger getModule(Class moduleClass) {
        BaseMessenger[] all = this.modules;
        int count = all.length;

        for(int index = 0; index < count; ++index) {
            BaseMessenger module = all[index];
            if (module.getClass() == moduleClass) {
                return module;
            }
        }

        return null;
    }

    public void start() {
        try {
            // A second start without a stop first tears down the earlier run, so modules are not
            // started twice on top of each other.
            if (this.starting.get()) {
                this.plugin.getLogger().warning(strings[0]);
                this.stop();
            }

            this.startTime = System.currentTimeMillis();
            this.starting.set(true);
            // busy stays true until the finally block, and while it is set stop refuses to run.
            this.busy.set(true);
            this.serverState = this.plugin.getServerState();

            // A failed initialize is only printed, and startup continues with the remaining steps.
            try {
                this.plugin.initialize(strings[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.session = this.plugin.getConfigFile();
            // The settings object records whether the server runs in online mode. It is stored
            // under settingsKey in the shared cache, which stop clears.
            this.cache.put(settingsKey, new LogSettings(this.plugin.isOnlineMode()));
            this.loadModules();
            this.plugin.runAsyncTask(new InfoPrinter(this.plugin));
            this.plugin.getLogger().info(this.getStatusString());
            this.logger.setEnabled(false);
            this.enabled = true;
        } finally {
            // Resetting busy in finally means a failed start cannot leave stop blocked forever.
            this.busy.set(false);
        }

    }

    @NotNull
    public ThreadFactoryBuilder createThreadFactoryBuilder() {
        return (new ThreadFactoryBuilder()).setNameFormat(this.plugin.getName() + strings[2]);
    }

    /**
     * Every module is remembered for lookup and for stop, but only those returned by
     * getModulesToStart are started, in array order.
     */
    public void loadModules() {
        this.modules = this.plugin.getModules();
        BaseMessenger[] toStart = this.plugin.getModulesToStart();
        int count = toStart.length;

        for(int index = 0; index < count; ++index) {
            BaseMessenger module = toStart[index];
            module.start();
        }

    }

    public void stop() {
        // While a start is in progress, stop logs an error and does nothing else.
        if (this.busy.get()) {
            this.plugin.getLogger().severe(strings[3]);
        } else {
            this.stopping.set(true);
            this.starting.set(false);
            this.enabled = false;
            BaseMessenger[] all = this.modules;
            int count = all.length;

            // Stops every known module, not only those that were started.
            for(int index = 0; index < count; ++index) {
                BaseMessenger module = all[index];
                module.stop();
            }

            this.plugin.saveDefaults();
            this.plugin.cleanup();
            this.session = null;
            this.cache.clear();
            ThreadPoolExecutor executor = this.executor;
            if (executor != null) {
                // Waits at most 2 seconds for running tasks. An interrupt is printed and teardown
                // still finishes.
                try {
                    executor.shutdown();
                    executor.awaitTermination(2L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            this.plugin.getLogger().info(this.getBuildInfo());
            this.serverState = null;
            this.executor = null;
            this.stopping.set(false);
        }

    }

    /**
     * Without a player provider these return the shared empty array and 0.
     */
    public TemplateArgs[] getPlayers() {
        PlayerProviderBase provider = this.playerProvider;
        return provider != null ? provider.getPlayerArray() : TemplateArgs.EMPTY;
    }

    public int getPlayerCount() {
        PlayerProviderBase provider = this.playerProvider;
        return provider != null ? provider.getPlayerCount() : 0;
    }

    public BaseMessenger[] findModules() {
        return ComponentSupport.getComponents(this.plugin);
    }

    /**
     * Class.forName also initializes the class. The listeners are registered only when the class
     * exists, and false is returned otherwise.
     */
    public boolean tryLoadClass(String className, Task[] listeners) {
        try {
            Class.forName(className);
            this.plugin.registerCommands(listeners);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Measured from the last start. Before any start, startTime is 0, so the result is the current
     * epoch time in milliseconds.
     */
    public long getUptime() {
        return System.currentTimeMillis() - this.startTime;
    }

    public String getBuildInfo() {
        return String.valueOf('v') + this.plugin.getVersion() + strings[4];
    }

    public String getStatusString() {
        return String.valueOf('v') + this.plugin.getVersion() + strings[5] + this.plugin.getStartTime() + strings[6];
    }

    /**
     * Core size 0 with a SynchronousQueue means each task that finds no idle thread gets a new
     * one, with no upper bound. Idle threads end after 1000 seconds. The pool is stored so that
     * stop can shut it down.
     */
    public ThreadPoolExecutor createExecutor(ThreadFactoryBuilder threadFactoryBuilder) {
        return this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1000L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactoryBuilder.build());
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1918730393), StringDecoder.decode("", -2132097231), StringDecoder.decode("", 294836824), StringDecoder.decode("", 1070928619), StringDecoder.decode("", 802443820), StringDecoder.decode("", 2093720132), StringDecoder.decode("", -1506079501)};

    }

    static {
        initStrings();
    }
}
