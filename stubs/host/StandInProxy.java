// Stand-in for the BungeeCord proxy program (not served by any registry; only its API is): a concrete ProxyServer
// written for this project with the members the plug-in and its host example call. Everything else throws.
package host;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

/**
 * A proxy with a fixed list of servers (the first ones a joining player is sent to, in order), the API's own
 * PluginManager and event bus, a scheduler on a thread pool, a console that prints, and players who join,
 * switch servers and can be disconnected. Players and servers answer the API calls below and throw on others.
 */
public final class StandInProxy extends ProxyServer {
   private final Logger logger = Logger.getLogger("Proxy");
   private final File pluginsFolder;
   private final Map<String, ServerInfo> servers = new LinkedHashMap<>();
   private final ListenerInfo listener;
   private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
   private final Map<ProxiedPlayer, Server> connected = new HashMap<>();
   private final Map<ProxiedPlayer, String> kicks = new HashMap<>();
   private final StandInScheduler scheduler = new StandInScheduler();
   private final CommandSender console = standIn(CommandSender.class, (method, args) -> {
      switch (method) {
         case "getName":
            return "CONSOLE";
         case "hasPermission":
            return true;
         case "sendMessage":
            System.out.println(text(args));
            return null;
         default:
            return unsupported(method);
      }
   });
   private final PluginManager pluginManager;

   public StandInProxy(File pluginsFolder, List<String> serverNames) {
      this.pluginsFolder = pluginsFolder;
      for (String name : serverNames) {
         this.servers.put(name, standIn(ServerInfo.class, (method, args) -> method.equals("getName") ? name : unsupported(method)));
      }
      this.listener = new ListenerInfo(new InetSocketAddress("0.0.0.0", 25577), "", 100, 60, new ArrayList<>(serverNames), false,
            Collections.emptyMap(), "GLOBAL_PING", false, false, 25577, false);
      this.pluginManager = new PluginManager(this);
   }

   /** A player joins the proxy; they are on no server until a connect to one goes through. */
   public ProxiedPlayer join(String name, UUID uuid, InetSocketAddress address) {
      PendingConnection pending = standIn(PendingConnection.class, (method, args) -> method.equals("getListener") ? this.listener : unsupported(method));
      ProxiedPlayer[] player = new ProxiedPlayer[1];
      player[0] = standIn(ProxiedPlayer.class, (method, args) -> {
         switch (method) {
            case "getName":
               return name;
            case "getUniqueId":
               return uuid;
            case "getAddress":
            case "getSocketAddress":
               return address;
            case "getPendingConnection":
               return pending;
            case "getServer":
               return this.connected.get(player[0]);
            case "hasPermission":
               // A player has no permission in this stub, unlike BungeeCord, which grants the
               // permissions its configuration gives the player's groups.
               return false;
            case "isConnected":
               return this.players.containsValue(player[0]);
            case "sendMessage":
               System.out.println("[" + name + "] " + text(args));
               return null;
            // Disconnecting takes the player off the proxy at once and keeps the message for
            // kickMessage; there is no connection to close.
            case "disconnect":
               this.players.remove(name);
               this.connected.remove(player[0]);
               this.kicks.put(player[0], text(args));
               return null;
            default:
               return unsupported(method);
         }
      });
      this.players.put(name, player[0]);
      return player[0];
   }

   /** The player is now on this server. */
   public Server moveTo(ProxiedPlayer player, ServerInfo info) {
      Server server = standIn(Server.class, (method, args) -> method.equals("getInfo") ? info : unsupported(method));
      this.connected.put(player, server);
      return server;
   }

   /** The message the player was disconnected with, or null. */
   public String kickMessage(ProxiedPlayer player) {
      return this.kicks.get(player);
   }

   public void shutdown() {
      this.scheduler.executor.shutdownNow();
   }

   @SuppressWarnings("unchecked")
   private static <T> T standIn(Class<T> type, BiFunction<String, Object[], Object> answer) {
      return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
         switch (method.getName()) {
            case "equals":
               return self == args[0];
            case "hashCode":
               return System.identityHashCode(self);
            case "toString":
               return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(self));
            default:
               return answer.apply(method.getName(), args);
         }
      });
   }

   private static Object unsupported(String method) {
      throw new UnsupportedOperationException(method);
   }

   private static String text(Object[] args) {
      Object message = args[args.length - 1];
      if (message instanceof BaseComponent[]) {
         return TextComponent.toLegacyText((BaseComponent[]) message);
      }
      return message instanceof BaseComponent ? ((BaseComponent) message).toLegacyText() : String.valueOf(message);
   }

   @Override
   public String getName() {
      return "StandInProxy";
   }

   @Override
   public String getVersion() {
      // A fixed string in this stub, unlike BungeeCord, which reports the build it runs.
      return "1.21-R0.4";
   }

   @Override
   public Logger getLogger() {
      return this.logger;
   }

   @Override
   public Collection<ProxiedPlayer> getPlayers() {
      return new ArrayList<>(this.players.values());
   }

   @Override
   public ProxiedPlayer getPlayer(String name) {
      return this.players.get(name);
   }

   @Override
   public ProxiedPlayer getPlayer(UUID uuid) {
      for (ProxiedPlayer player : this.players.values()) {
         if (player.getUniqueId().equals(uuid)) {
            return player;
         }
      }
      return null;
   }

   @Override
   public Map<String, ServerInfo> getServers() {
      return Collections.unmodifiableMap(this.servers);
   }

   @Override
   public ServerInfo getServerInfo(String name) {
      return this.servers.get(name);
   }

   @Override
   public PluginManager getPluginManager() {
      return this.pluginManager;
   }

   @Override
   public CommandSender getConsole() {
      return this.console;
   }

   @Override
   public File getPluginsFolder() {
      return this.pluginsFolder;
   }

   @Override
   public TaskScheduler getScheduler() {
      return this.scheduler;
   }

   @Override
   public int getOnlineCount() {
      return this.players.size();
   }

   @Override
   public String getTranslation(String name, Object... args) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ConfigurationAdapter getConfigurationAdapter() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setConfigurationAdapter(ConfigurationAdapter adapter) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ReconnectHandler getReconnectHandler() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setReconnectHandler(ReconnectHandler handler) {
      throw new UnsupportedOperationException();
   }

   /**
    * Stopping the proxy throws in this stub, unlike BungeeCord; shutdown is what ends the
    * scheduler's threads here.
    */
   @Override
   public void stop() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void stop(String reason) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void registerChannel(String channel) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void unregisterChannel(String channel) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Collection<String> getChannels() {
      throw new UnsupportedOperationException();
   }

   @Override
   public String getGameVersion() {
      throw new UnsupportedOperationException();
   }

   @Override
   public int getProtocolVersion() {
      throw new UnsupportedOperationException();
   }

   @Override
   public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
      throw new UnsupportedOperationException();
   }

   /**
    * Broadcasting throws in this stub, unlike BungeeCord, which sends the message to every player.
    */
   @Override
   public void broadcast(String message) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void broadcast(BaseComponent... message) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void broadcast(BaseComponent message) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Collection<String> getDisabledCommands() {
      return Collections.emptySet();
   }

   @Override
   public ProxyConfig getConfig() {
      // Each call builds a new config that answers only isLogCommands (false) and isOnlineMode
      // (true) and throws on anything else, unlike BungeeCord, which reads these from its
      // configuration file.
      return standIn(ProxyConfig.class, (method, args) -> method.equals("isLogCommands") ? false : method.equals("isOnlineMode") ? true : unsupported(method));
   }

   @Override
   public Collection<ProxiedPlayer> matchPlayer(String partialName) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Title createTitle() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Unsafe unsafe() {
      throw new UnsupportedOperationException();
   }

   /** Runs plug-in tasks on a thread pool; cancel(plugin) ends every task of the plug-in. */
   private static final class StandInScheduler implements TaskScheduler {
      private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(2);
      private final Map<Plugin, List<ScheduledFuture<?>>> tasks = new HashMap<>();

      private synchronized ScheduledTask add(Plugin owner, Runnable task, ScheduledFuture<?> future) {
         this.tasks.computeIfAbsent(owner, plugin -> new ArrayList<>()).add(future);
         // The task handle answers only cancel; its id, owner and task throw, unlike BungeeCord's
         // handle.
         return standIn(ScheduledTask.class, (method, args) -> method.equals("cancel") ? future.cancel(false) : unsupported(method));
      }

      /**
       * Cancelling by id or by handle throws in this stub; cancel(plugin) or the handle's own
       * cancel are what stop a task here.
       */
      @Override
      public void cancel(int id) {
         throw new UnsupportedOperationException();
      }

      @Override
      public void cancel(ScheduledTask task) {
         throw new UnsupportedOperationException();
      }

      @Override
      public synchronized int cancel(Plugin plugin) {
         List<ScheduledFuture<?>> owned = this.tasks.remove(plugin);
         if (owned == null) {
            return 0;
         }
         owned.forEach(future -> future.cancel(false));
         return owned.size();
      }

      @Override
      public ScheduledTask runAsync(Plugin owner, Runnable task) {
         return this.add(owner, task, this.executor.schedule(task, 0, TimeUnit.MILLISECONDS));
      }

      @Override
      public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
         return this.add(owner, task, this.executor.schedule(task, delay, unit));
      }

      @Override
      public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
         return this.add(owner, task, this.executor.scheduleAtFixedRate(task, delay, period, unit));
      }

      @Override
      public Unsafe unsafe() {
         throw new UnsupportedOperationException();
      }
   }
}
