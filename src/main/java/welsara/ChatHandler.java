package welsara;

import java.sql.SQLException;
import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.jetbrains.annotations.NotNull;

/** On a Bukkit server: cancels the chat of a muted player and the commands the config lists for them. */
final class ChatHandler implements PluginListener {
   private final ServiceContainer plugin;
   private final ErrorLogger core;
   private final MessageSender messages;
   private final DatabaseSession session;

   ChatHandler(@NotNull ServiceContainer plugin) {
      this.plugin = plugin;
      this.core = (ErrorLogger)plugin.getService(ErrorLogger.class);
      this.messages = (MessageSender)plugin.getService(MessageSender.class);
      this.session = (DatabaseSession)plugin.getService(DatabaseSession.class);
   }

   @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
   public final void onChat(@NotNull AsyncPlayerChatEvent event) throws SQLException {
      this.check(event, event.getPlayer(), false);
   }

   @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
   public final void onCommand(@NotNull PlayerCommandPreprocessEvent event) throws SQLException {
      this.check(event, event.getPlayer(), true);
   }

   private void check(Object event, Player player, boolean command) throws SQLException {
      if (command) {
         // the command line without its '/', as the listed commands are written
         String line = BukkitBridge.INSTANCE.getChatMessage(event).substring(1).toLowerCase(Locale.ENGLISH);
         Config config = this.core.config();
         boolean listed = config.getCommandPrefixSet().contains(line);
         for (Object prefix : config.getCommandPrefixes()) {
            listed = listed || line.startsWith((String)prefix);
         }
         if (!listed) {
            return;
         }
      }
      if (this.isMuted(player, BukkitBridge.INSTANCE.getChatMessage(event))) {
         BukkitBridge.denyEvent$default(BukkitBridge.INSTANCE, event, null, null, false, null, 30, null);
      }
   }

   /** Whether the store holds an active mute of the player (by id or address); a muted player is told it, and staff of what they wrote (PermissionCheckTask). */
   final boolean isMuted(@NotNull Player player, @NotNull CharSequence text) throws SQLException {
      TemplateArgs sender = this.plugin.wrapPlayer(player);
      Punishment mute;
      try (Database2 db = this.session.createSession(false)) {
         mute = Database2.findPunishment(db, sender.getUuid(), sender.getIp(), PunishmentKind.MUTE, null, false, false, 56, null);
      }
      if (mute == null) {
         return false;
      }
      // the check's work runs for the player, as a command's for its sender
      ThreadLocal holder = BaseTask.getSenderHolder();
      Object previous = holder.get();
      holder.set(sender);
      try {
         new PermissionCheckTask(this.plugin, mute, text).run();
      } finally {
         holder.set(previous);
      }
      return true;
   }
}
