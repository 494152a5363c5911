// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A small working server for hosts and tests: plugins, events, a scheduler with one primary thread,
 * online players and a console that prints to stdout. Building one makes it Bukkit.getServer().
 */
public class StandInServer implements Server {
   private final Logger logger = Logger.getLogger("Server");
   private final BukkitScheduler scheduler = new BukkitScheduler();
   private final Messenger messenger = new Messenger();
   private final SimpleCommandMap commandMap = new SimpleCommandMap();
   private final PluginManager pluginManager;
   private boolean onlineMode;
   private final Map<UUID, StandInPlayer> online = new ConcurrentHashMap<>();
   private final Map<UUID, StandInPlayer> known = new ConcurrentHashMap<>();
   private final ConsoleCommandSender console = new ConsoleCommandSender() {
      @Override
      public void sendMessage(String message) {
         System.out.println(message);
      }

      @Override
      public String getName() {
         return "CONSOLE";
      }

      @Override
      public boolean hasPermission(String permission) {
         return true;
      }

      @Override
      public boolean isOp() {
         return true;
      }
   };

   public StandInServer(File pluginsFolder, boolean onlineMode) {
      this.pluginManager = new PluginManager(this, pluginsFolder);
      this.onlineMode = onlineMode;
      Bukkit.setServer(this);
   }

   /**
    * Logs a player in: AsyncPlayerPreLoginEvent on the calling thread, then PlayerLoginEvent and
    * PlayerJoinEvent on the primary thread. A refused player comes back kicked and not online.
    */
   public StandInPlayer join(String name, UUID uniqueId, InetSocketAddress address) {
      AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, address.getAddress(), uniqueId);
      this.pluginManager.callEvent(preLogin);
      StandInPlayer player = new StandInPlayer(this, name, uniqueId, address);
      this.known.put(uniqueId, player);
      if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
         player.kicked(preLogin.getKickMessage());
         return player;
      }
      return this.sync(() -> {
         PlayerLoginEvent login = new PlayerLoginEvent(player);
         this.pluginManager.callEvent(login);
         if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            player.kicked(login.getKickMessage());
            return player;
         }
         this.online.put(uniqueId, player);
         this.pluginManager.callEvent(new PlayerJoinEvent(player));
         return player;
      });
   }

   /** Fires AsyncPlayerChatEvent on the calling thread; unless cancelled, each recipient gets "<name> message". */
   public AsyncPlayerChatEvent chat(Player player, String message) {
      AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, new HashSet<>(this.online.values()));
      this.pluginManager.callEvent(event);
      if (!event.isCancelled()) {
         for (Player recipient : new ArrayList<>(event.getRecipients())) {
            recipient.sendMessage("<" + player.getName() + "> " + event.getMessage());
         }
      }
      return event;
   }

   /** Fires PlayerCommandPreprocessEvent for a command line ("/label args") on the primary thread. */
   public PlayerCommandPreprocessEvent command(Player player, String commandLine) {
      return this.sync(() -> {
         PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, commandLine);
         this.pluginManager.callEvent(event);
         return event;
      });
   }

   /** Disables the plugins, last loaded first, then stops the scheduler. */
   public void shutdown() throws InterruptedException {
      List<Plugin> plugins = new ArrayList<>(List.of(this.pluginManager.getPlugins()));
      for (int i = plugins.size() - 1; i >= 0; i--) {
         this.pluginManager.disablePlugin(plugins.get(i));
      }
      this.scheduler.shutdown();
      if (Bukkit.getServer() == this) {
         Bukkit.setServer(null);
      }
   }

   void remove(StandInPlayer player) {
      this.online.remove(player.getUniqueId(), player);
   }

   boolean isOnline(StandInPlayer player) {
      return this.online.get(player.getUniqueId()) == player;
   }

   // Runs the job on the primary thread and waits for it (at once when already there)
   private <T> T sync(Callable<T> job) {
      try {
         return this.isPrimaryThread() ? job.call() : this.scheduler.callSyncMethod(null, job).get();
      } catch (ExecutionException thrown) {
         throw new IllegalStateException(thrown.getCause());
      } catch (Exception thrown) {
         throw new IllegalStateException(thrown);
      }
   }

   @Override
   public PluginManager getPluginManager() {
      return this.pluginManager;
   }

   @Override
   public BukkitScheduler getScheduler() {
      return this.scheduler;
   }

   @Override
   public Messenger getMessenger() {
      return this.messenger;
   }

   /** The player who joined with this id, or an unknown player whose name is null. */
   @Override
   public OfflinePlayer getOfflinePlayer(UUID uniqueId) {
      OfflinePlayer player = this.known.get(uniqueId);
      if (player != null) {
         return player;
      }
      return new OfflinePlayer() {
         @Override
         public String getName() {
            return null;
         }

         @Override
         public UUID getUniqueId() {
            return uniqueId;
         }

         @Override
         public boolean isOnline() {
            return false;
         }
      };
   }

   @Override
   public boolean getOnlineMode() {
      return this.onlineMode;
   }

   /** As the server's own settings would change it; the plug-in reads it on its next start. */
   public void setOnlineMode(boolean onlineMode) {
      this.onlineMode = onlineMode;
   }

   @Override
   public boolean isPrimaryThread() {
      return this.scheduler.isPrimaryThread();
   }

   @Override
   public Collection<? extends Player> getOnlinePlayers() {
      return List.copyOf(this.online.values());
   }

   @Override
   public ConsoleCommandSender getConsoleSender() {
      return this.console;
   }

   @Override
   public Logger getLogger() {
      return this.logger;
   }

   @Override
   public SimpleCommandMap getCommandMap() {
      return this.commandMap;
   }

   /** Runs the line through the registered command whose name is its label; false when none has that name. */
   @Override
   public boolean dispatchCommand(org.bukkit.command.CommandSender sender, String commandLine) {
      String[] words = commandLine.split(" +");
      for (org.bukkit.command.Command command : this.commandMap.getCommands()) {
         if (command.getName().equals(words[0])) {
            return command.execute(sender, words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
         }
      }
      return false;
   }
}
