package welsara;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.jetbrains.annotations.NotNull;

@Priority(value = 0)
final class BukkitBridge {
   protected static final String EMPTY;
   protected static final BukkitBridge INSTANCE;
   private static String[] strings;

   public final Plugin asPlugin(@NotNull ServiceContainer container) {
      return (Plugin) container;
   }

   public final void sendServerMessage(@NotNull TemplateArgs player, @NotNull String message) {
      if (!this.isOutgoingChannelRegistered(BukkitBridge.strings[1])) {
         this.registerOutgoingChannel(BukkitBridge.strings[2]);
      }

      GlobalState.instance.getHandler().runAsyncTaskLater(new PluginMessageTask(player, message), 8L);
      if (ServerEnvironment.isAsyncAvailable() && player.isPlayer()) {
         ByteArrayDataOutput output = ByteStreams.newDataOutput();
         output.writeUTF(BukkitBridge.strings[3]);
         output.writeUTF(player.getName());
         output.writeUTF(ServerEnvironment.mapName(message));
         player.sendPluginMessage(BukkitBridge.strings[4], output.toByteArray());
      }

      GlobalState.instance.getHandler().getLogger().info(BukkitBridge.strings[5] + player.getName() + BukkitBridge.strings[6]);
   }

   public final Future callSync(@NotNull Callable callable) {
      if (ServerEnvironment.isFolia()) {
         return (Future) this.wrapCallable(callable);
      } else {
         Plugin plugin = this.asPlugin(GlobalState.instance.getHandler());
         return plugin.getServer().getScheduler().callSyncMethod(plugin, callable);
      }
   }

   private final CallableFuture wrapCallable(Callable callable) {
      return new CallableFuture(callable);
   }

   public final Object getOfflinePlayer(@NotNull UUID uuid) {
      return this.asPlugin(GlobalState.instance.getHandler()).getServer().getOfflinePlayer(uuid);
   }

   public final boolean isOnlineMode() {
      return this.asPlugin(GlobalState.instance.getHandler()).getServer().getOnlineMode();
   }

   public final String getPlayerName(@NotNull Object playerObj) {
      String name = ((OfflinePlayer) playerObj).getName();
      ObjectUtils.checkNotNull(name);
      return name;
   }

   public final Object getPlugin(@NotNull String pluginName) {
      return Bukkit.getServer().getPluginManager().getPlugin(pluginName);
   }

   public final List getDependentPluginNames(@NotNull String pluginName) {
      Plugin[] plugins = Bukkit.getServer().getPluginManager().getPlugins();
      Collection descriptions = new ArrayList(plugins.length);

      for (Plugin plugin : plugins) {
         ObjectUtils.checkNotNullValue(plugin, BukkitBridge.strings[9]);
         descriptions.add(plugin.getDescription());
      }

      Collection dependents = new ArrayList();

      for (Object element : descriptions) {
         PluginDescriptionFile description = (PluginDescriptionFile) element;
         ObjectUtils.checkNotNullValue(description, BukkitBridge.strings[10]);
         if (description.getDepend().contains(pluginName) || description.getSoftDepend().contains(pluginName)) {
            dependents.add(element);
         }
      }

      Collection names = new ArrayList(EmptyLists.sizeOf(dependents, 10));

      for (Object element : dependents) {
         PluginDescriptionFile description = (PluginDescriptionFile) element;
         ObjectUtils.checkNotNullValue(description, BukkitBridge.strings[11]);
         names.add(description.getName());
      }

      return (List) names;
   }

   public final boolean isOutgoingChannelRegistered(@NotNull String channel) {
      return this.asPlugin(GlobalState.instance.getHandler()).getServer().getMessenger().isOutgoingChannelRegistered(this.asPlugin(GlobalState.instance.getHandler()), channel);
   }

   public final boolean isMainThread() {
      if (ServerEnvironment.isFolia()) {
         return false;
      }
      return this.asPlugin(GlobalState.instance.getHandler()).getServer().isPrimaryThread();
   }

   public final boolean isPluginLoaded(@NotNull String pluginName) {
      return this.asPlugin(GlobalState.instance.getHandler()).getServer().getPluginManager().getPlugin(pluginName) != null;
   }

   public final void registerOutgoingChannel(@NotNull String channel) {
      this.asPlugin(GlobalState.instance.getHandler()).getServer().getMessenger().registerOutgoingPluginChannel(this.asPlugin(GlobalState.instance.getHandler()), channel);
   }

   public final String getChatMessage(@NotNull Object event) {
      if (event instanceof AsyncPlayerChatEvent) {
         return ((AsyncPlayerChatEvent) event).getMessage();
      } else if (event instanceof PlayerCommandPreprocessEvent) {
         return ((PlayerCommandPreprocessEvent) event).getMessage();
      } else {
         this.throwUnsupported(event);
         throw new LiteException();
      }
   }

   public final PlayerInfo toPlayerInfo(@NotNull Object event, boolean silentLog) {
      if (event instanceof AsyncPlayerPreLoginEvent) {
         String name = ((AsyncPlayerPreLoginEvent) event).getName();
         UUID uniqueId = ((AsyncPlayerPreLoginEvent) event).getUniqueId();
         if (uniqueId == null) {
            throw new NullPointerException(((AsyncPlayerPreLoginEvent) event).getClass().getSimpleName() + BukkitBridge.strings[12] + name + ')');
         }

         InetAddress address = ((AsyncPlayerPreLoginEvent) event).getAddress();
         String ip;
         if (address == null) {
            if (!silentLog) {
               GlobalState.instance.getHandler().getLogger().warning(((AsyncPlayerPreLoginEvent) event).getClass().getSimpleName() + BukkitBridge.strings[13] + name + ')');
            }

            ip = null;
         } else {
            ip = address.getHostAddress();
         }

         return new PlayerInfo(((AsyncPlayerPreLoginEvent) event).getName(), uniqueId.toString(), ip);
      }

      this.throwUnsupported(event);
      throw new LiteException();
   }

   public final void denyEvent(@NotNull Object event, @NotNull CharSequence message, @NotNull String denyPrefix, boolean denyChat, @NotNull String result) {
      if (event instanceof AsyncPlayerPreLoginEvent) {
         ((AsyncPlayerPreLoginEvent) event).disallow(AsyncPlayerPreLoginEvent.Result.valueOf(result), message.toString());
      } else if (event instanceof PlayerLoginEvent) {
         ((PlayerLoginEvent) event).disallow(PlayerLoginEvent.Result.valueOf(result), message.toString());
      } else {
         if (!(event instanceof Cancellable)) {
            this.throwUnsupported(event);
            throw new LiteException();
         }

         if (denyChat) {
            ((Cancellable) event).setCancelled(true);
         }

         if (event instanceof AsyncPlayerChatEvent) {
            try {
               ((AsyncPlayerChatEvent) event).getRecipients().clear();
            } catch (UnsupportedOperationException ignored) {
            }

            ((AsyncPlayerChatEvent) event).setMessage(denyPrefix + ((AsyncPlayerChatEvent) event).getMessage());
         } else if (event instanceof PlayerCommandPreprocessEvent) {
            ((PlayerCommandPreprocessEvent) event).setMessage('/' + denyPrefix + ((PlayerCommandPreprocessEvent) event).getMessage());
         }
      }

   }

   // Fills in the arguments whose bits are set in mask with their default values
   public static void denyEvent$default(BukkitBridge bridge, Object event, CharSequence message, String denyPrefix, boolean denyChat, String result, int mask, Object unused) {
      if ((mask & 2) != 0) {
         message = BukkitBridge.strings[14];
      }

      if ((mask & 4) != 0) {
         denyPrefix = BukkitBridge.strings[15];
      }

      if ((mask & 8) != 0) {
         denyChat = true;
      }

      if ((mask & 16) != 0) {
         result = BukkitBridge.strings[16];
      }

      bridge.denyEvent(event, message, denyPrefix, denyChat, result);
   }

   // The call forms of the listeners, with denyEvent$default's mask
   public static void denyEvent(BukkitBridge bridge, Object event, CharSequence message, String denyPrefix, boolean denyChat, String result, int mask, Object unused) {
      denyEvent$default(bridge, event, message, denyPrefix, denyChat, result, mask, unused);
   }

   public static void disallowLogin(BukkitBridge bridge, Object event, CharSequence message, String denyPrefix, boolean denyChat, String result, int mask, Object unused) {
      denyEvent$default(bridge, event, message, denyPrefix, denyChat, result, mask, unused);
   }

   private final Void throwUnsupported(Object event) {
      throw rethrow(new FatalError(event.getClass().getName()));
   }

   private BukkitBridge() {
   }

   private static void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1866585002), StringDecoder.decode("", -817187223), StringDecoder.decode("", 1080356582), StringDecoder.decode("", 34208737), StringDecoder.decode("", -816440556), StringDecoder.decode("", -719695501), StringDecoder.decode("", -1430917671), StringDecoder.decode("", 1063007974), StringDecoder.decode("", 2003687817), StringDecoder.decode("", 429458055), StringDecoder.decode("", -246385274), StringDecoder.decode("", 302041479), StringDecoder.decode("", -920200931), StringDecoder.decode("", -1259020685), StringDecoder.decode("", -1947176079), StringDecoder.decode("", -1323621960), StringDecoder.decode("", -1519300286)};
   }

   // Throws any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      EMPTY = "";
      initStrings();
      INSTANCE = new BukkitBridge();
   }

   public final Object getOfflinePlayer2(UUID uuid) {
      return this.getOfflinePlayer(uuid);
   }
}
