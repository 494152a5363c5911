/*
 * Enforces bans when players reach this Bukkit server. onPreLogin opens a database session, asks
 * for a ban matching the player's id and address, and unless MessageSender.handlePending returns
 * true for it, denies the login with the configured ban text or the permanent or temporary
 * default. onJoin passes the player's name, address and id to MessageSender.notifyPunishment and
 * hands PlayerBanTask and PunishmentBroadcaster to the database session. The static
 * applyPunishment lets other classes reach the private kick path, which builds the punishment
 * message and runs KickPlayerTask through the plugin.
 */
package welsara;

import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.jetbrains.annotations.NotNull;

/** On a Bukkit server: refuses the pre-login of a banned player, kicks a banned player who has joined (PlayerBanTask) and records a joining player (PunishmentBroadcaster). */
final class LoginHandler implements PluginListener, KickHandler {
   private final ServiceContainer plugin;
   private final ErrorLogger core;
   private final MessageSender messages;
   private final DatabaseSession session;

   LoginHandler(@NotNull ServiceContainer plugin) {
      this.plugin = plugin;
      // Services are fetched once here, so the container must already hold ErrorLogger,
      // MessageSender and DatabaseSession when the listener is built; the casts require those
      // exact types.
      this.core = (ErrorLogger)plugin.getService(ErrorLogger.class);
      this.messages = (MessageSender)plugin.getService(MessageSender.class);
      this.session = (DatabaseSession)plugin.getService(DatabaseSession.class);
   }

   /**
    * Bukkit calls LOW before NORMAL and higher priorities, so later listeners see this handler's
    * denial.
    */
   @EventHandler(priority = EventPriority.LOW)
   public final void onPreLogin(@NotNull AsyncPlayerPreLoginEvent event) throws SQLException {
      PlayerInfo player = BukkitBridge.INSTANCE.toPlayerInfo(event, false);
      // The session closes when the block ends, also when the lookup or formatting throws.
      try (Database2 db = this.session.createSession(false)) {
         Punishment ban = Database2.findPunishment(db, player.getUuid(), player.getIp(), PunishmentKind.BAN, null, false, false, 56, null);
         // Only the BAN kind is asked for, so no other punishment refuses the login here.
         if (ban != null && !this.messages.handlePending(db, ban, player.getName())) {
            CharSequence template = ((ConfigStore)this.plugin.getModule(ConfigStore.class)).format(ban, db, -1, -1);
            if (template == null) {
               template = ban.isPermanent() ? StringDecoder.permanentTemplate : StringDecoder.temporaryTemplate;
            }
            BukkitBridge.denyEvent$default(BukkitBridge.INSTANCE, event, this.messages.formatEntryDefault(ban, template, db), null, false, null, 28, null);
         }
      }
   }

   @EventHandler(priority = EventPriority.LOW)
   public final void onJoin(@NotNull PlayerJoinEvent event) {
      Player player = event.getPlayer();
      TemplateArgs sender = this.plugin.wrapPlayer(player);
      this.messages.notifyPunishment(sender.getName(), sender.getIp(), sender.getUuid(), null, false);
      this.session.scheduleTask(new PlayerBanTask(this, player, sender.getUuid(), sender.getIp(), this.core, this.messages, sender.getName(), new BooleanFlag(), this.session));
      // the player's name, id and address; behind a proxy the address is the proxy's unless it forwarded the player's
      this.session.scheduleTask(new PunishmentBroadcaster(!this.core.config().isTrustProxy(), sender.getName(), sender.getUuid(), sender));
   }

   // The player leaves with the punishment's message on the server's next tick
   private void applyPunishment(TemplateArgs player, String uuid, String name, String ip, Punishment punishment, MessageSender messages, ErrorLogger core, Database2 db) {
      // The handle must be a Bukkit Player, otherwise this cast throws a ClassCastException.
      this.plugin.runTask(new KickPlayerTask(this, (Player)player.getHandle(), messages.buildMessage(punishment, player, db).toString()));
   }

   static void applyPunishment(LoginHandler handler, TemplateArgs player, String uuid, String name, String ip, Punishment punishment, MessageSender messages, ErrorLogger core, Database2 db) {
      handler.applyPunishment(player, uuid, name, ip, punishment, messages, core, db);
   }
}
