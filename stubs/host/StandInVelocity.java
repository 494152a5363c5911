// Stand-in for the Velocity proxy program (not served by any registry), written for this project: a concrete
// ProxyServer on the Velocity API stand-in with the members the plug-in and its host example call.
package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.velocitypowered.api.command.Command;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.EventTask;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.proxy.server.ServerInfo;
import com.velocitypowered.api.scheduler.ScheduledTask;
import com.velocitypowered.api.scheduler.Scheduler;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

/**
 * A proxy with a fixed list of servers (tried in order for a joining player), an event manager that calls
 * @Subscribe methods, a command manager, a scheduler on a thread pool, a console that prints, and players who
 * join, switch servers and can be disconnected. A player has no permission.
 */
public final class StandInVelocity implements ProxyServer {
   private final Logger logger = Logger.getLogger("Velocity");
   private final Map<String, RegisteredServer> servers = new LinkedHashMap<>();
   private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
   private final List<PluginContainer> plugins = new ArrayList<>();
   private final Events events = new Events();
   private final Commands commands = new Commands();
   private final Tasks tasks = new Tasks();
   private final CommandSource console = new CommandSource() {
      @Override
      public boolean hasPermission(String permission) {
         return true;
      }

      @Override
      public void sendMessage(Component message) {
         System.out.println(text(message));
      }
   };
   private final ProxyConfig config = new ProxyConfig() {
      @Override
      public boolean isOnlineMode() {
         return true;
      }

      @Override
      public List<String> getAttemptConnectionOrder() {
         // Every server, in the order they were given, unlike Velocity, which reads the try list
         // from its configuration.
         return new ArrayList<>(StandInVelocity.this.servers.keySet());
      }
   };

   public StandInVelocity(List<String> serverNames) {
      for (String name : serverNames) {
         ServerInfo info = new ServerInfo(name);
         this.servers.put(name, () -> info);
      }
   }

   /** A player joins the proxy; they are on no server until a connect to one goes through. */
   public synchronized StandInPlayer join(String name, UUID uuid, InetSocketAddress address) {
      StandInPlayer player = new StandInPlayer(name, uuid, address);
      this.players.put(name, player);
      return player;
   }

   public synchronized StandInPlayer getPlayer(String name) {
      return this.players.get(name);
   }

   /** Adds a plug-in to those getPluginManager lists. */
   public synchronized void addPlugin(PluginContainer plugin) {
      this.plugins.add(plugin);
   }

   public void shutdown() {
      this.tasks.executor.shutdownNow();
   }

   static String text(Component message) {
      StringBuilder text = new StringBuilder(message instanceof TextComponent ? ((TextComponent) message).content() : "");
      for (Component child : message.children()) {
         text.append(text(child));
      }
      return text.toString();
   }

   @Override
   public synchronized Collection<Player> getAllPlayers() {
      return new ArrayList<>(this.players.values());
   }

   @Override
   public Optional<RegisteredServer> getServer(String name) {
      return Optional.ofNullable(this.servers.get(name));
   }

   @Override
   public CommandSource getConsoleCommandSource() {
      return this.console;
   }

   @Override
   public CommandManager getCommandManager() {
      return this.commands;
   }

   @Override
   public EventManager getEventManager() {
      return this.events;
   }

   @Override
   public Scheduler getScheduler() {
      return this.tasks;
   }

   @Override
   public synchronized PluginManager getPluginManager() {
      List<PluginContainer> loaded = new ArrayList<>(this.plugins);
      // A snapshot: plug-ins added later do not appear in a manager already handed out.
      return () -> loaded;
   }

   @Override
   public ProxyConfig getConfiguration() {
      return this.config;
   }

   /** A player: prints what they are sent, remembers the server they are on and why they were disconnected. */
   public final class StandInPlayer implements Player {
      private final String name;
      private final UUID uuid;
      private final InetSocketAddress address;
      private volatile ServerConnection server;
      private volatile String kickMessage;

      StandInPlayer(String name, UUID uuid, InetSocketAddress address) {
         this.name = name;
         this.uuid = uuid;
         this.address = address;
      }

      /** The player is now on this server. */
      public void moveTo(RegisteredServer target) {
         this.server = target::getServerInfo;
      }

      public boolean isConnected() {
         return StandInVelocity.this.getPlayer(this.name) == this;
      }

      /** The message the player was disconnected with, or null. */
      public String getKickMessage() {
         return this.kickMessage;
      }

      @Override
      public String getUsername() {
         return this.name;
      }

      @Override
      public UUID getUniqueId() {
         return this.uuid;
      }

      @Override
      public InetSocketAddress getRemoteAddress() {
         return this.address;
      }

      @Override
      public Optional<ServerConnection> getCurrentServer() {
         return Optional.ofNullable(this.server);
      }

      /**
       * Disconnecting takes the player off the proxy at once, but only if this object is still the
       * one held under their name, and keeps the message for getKickMessage; there is no
       * connection to close.
       */
      @Override
      public void disconnect(Component reason) {
         synchronized (StandInVelocity.this) {
            StandInVelocity.this.players.remove(this.name, this);
         }
         this.server = null;
         this.kickMessage = text(reason);
      }

      @Override
      public boolean hasPermission(String permission) {
         return false;
      }

      @Override
      public void sendMessage(Component message) {
         System.out.println("[" + this.name + "] " + text(message));
      }
   }

   /** Calls the @Subscribe methods whose parameter takes the event; a task a listener hands back runs on a thread of its own and is waited for. */
   private final class Events implements EventManager {
      private final Map<Object, Object> listeners = new LinkedHashMap<>();

      @Override
      public synchronized void register(Object plugin, Object listener) {
         this.listeners.put(listener, plugin);
      }

      @Override
      public synchronized void unregisterListener(Object plugin, Object listener) {
         this.listeners.remove(listener, plugin);
      }

      @Override
      public synchronized void unregisterListeners(Object plugin) {
         this.listeners.values().removeIf(plugin::equals);
      }

      /**
       * Listeners run here on the caller's thread, one after another in registration order with no
       * post order, and the future is already complete on return, unlike Velocity, which fires
       * events asynchronously.
       */
      @Override
      public <E> CompletableFuture<E> fire(E event) {
         List<Object> registered;
         synchronized (this) {
            registered = new ArrayList<>(this.listeners.keySet());
         }
         for (Object listener : registered) {
            for (Method method : listener.getClass().getMethods()) {
               if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                     && method.getParameterTypes()[0].isInstance(event)) {
                  this.call(listener, method, event);
               }
            }
         }
         return CompletableFuture.completedFuture(event);
      }

      private void call(Object listener, Method method, Object event) {
         try {
            method.setAccessible(true);
            Object task = method.invoke(listener, event);
            if (task instanceof EventTask) {
               CompletableFuture.runAsync(((EventTask) task)::run).join();
            }
         } catch (InvocationTargetException e) {
            StandInVelocity.this.logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + listener, e.getCause());
         } catch (RuntimeException | IllegalAccessException e) {
            StandInVelocity.this.logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + listener, e);
         }
      }
   }

   /** Commands by alias (lower case); a line is "label args". */
   private static final class Commands implements CommandManager {
      private final Map<String, Command> commands = new LinkedHashMap<>();

      @Override
      public synchronized void register(String alias, Command command, String... otherAliases) {
         this.commands.put(alias.toLowerCase(), command);
         for (String other : otherAliases) {
            this.commands.put(other.toLowerCase(), command);
         }
      }

      @Override
      public boolean execute(CommandSource source, String cmdLine) {
         String[] words = cmdLine.trim().split(" +");
         Command command;
         synchronized (this) {
            command = this.commands.get(words[0].toLowerCase());
         }
         if (command == null) {
            return false;
         }
         if (command.hasPermission(source)) {
            command.execute(source, Arrays.copyOfRange(words, 1, words.length));
         }
         return true;
      }
   }

   /** Runs plug-in tasks on a thread pool. */
   private static final class Tasks implements Scheduler {
      private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(2);

      /**
       * The plugin argument is ignored in this stub, so tasks belong to no plug-in, unlike
       * Velocity, which checks the plug-in and tracks its tasks.
       */
      @Override
      public TaskBuilder buildTask(Object plugin, Runnable runnable) {
         return new TaskBuilder() {
            private long delay;
            private long period;

            @Override
            public TaskBuilder delay(long time, TimeUnit unit) {
               this.delay = unit.toMillis(time);
               return this;
            }

            @Override
            public TaskBuilder repeat(long time, TimeUnit unit) {
               this.period = unit.toMillis(time);
               return this;
            }

            @Override
            public ScheduledTask schedule() {
               ScheduledFuture<?> future = this.period > 0
                     ? Tasks.this.executor.scheduleAtFixedRate(runnable, this.delay, this.period, TimeUnit.MILLISECONDS)
                     : Tasks.this.executor.schedule(runnable, this.delay, TimeUnit.MILLISECONDS);
               return () -> future.cancel(false);
            }
         };
      }
   }
}
