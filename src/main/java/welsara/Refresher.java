package welsara;

/**
 * The message module's handler of players connecting to a proxy's servers (ServerConnectionListener on
 * BungeeCord, the pre-connect on Velocity): the proxies' ban check. A banned player's connect is refused
 * with the ban's message, as LoginHandler refuses the login on a Bukkit server; a player who joins the proxy
 * gets the join notices (MessageSender.notifyPunishment).
 */
final class Refresher {
   private final ServiceContainer plugin;

   Refresher(ServiceContainer plugin) {
      this.plugin = plugin;
   }

   /** Takes a player's connect to a server (BungeeCord's connect event, Velocity's pre-connect, off the event thread there). */
   public void handle(Object event) {
      DatabaseSession session = (DatabaseSession)this.plugin.getModule(DatabaseSession.class);
      try {
         boolean bungee = this.plugin.getPlatform() == 1;
         Object handle = bungee ? ((net.md_5.bungee.api.event.ServerConnectEvent)event).getPlayer() : ((com.velocitypowered.api.event.player.ServerPreConnectEvent)event).getPlayer();
         String server = bungee ? ((net.md_5.bungee.api.event.ServerConnectEvent)event).getTarget().getName()
               : ((com.velocitypowered.api.event.player.ServerPreConnectEvent)event).getOriginalServer().getServerInfo().getName();
         TemplateArgs player = this.plugin.getPlayer(handle);
         MessageSender messages = (MessageSender)this.plugin.getModule(MessageSender.class);
         boolean joining = player.getServerName() == null;
         try (Database2 db = session.createSession(false)) {
            Punishment ban = Database2.findPunishment(db, player.getUuid(), player.getIp(), PunishmentKind.BAN, server, false, false, 48, null);
            if (ban != null && !messages.handlePending(db, ban, player.getName())) {
               CharSequence template = ((ConfigStore)this.plugin.getModule(ConfigStore.class)).format(ban, db, -1, -1);
               if (template == null) {
                  template = ban.isPermanent() ? StringDecoder.permanentTemplate : StringDecoder.temporaryTemplate;
               }
               String message = messages.formatEntryDefault(ban, template, db);
               // a ban of one server keeps the player on the proxy (told why); any other ban, or one met on joining, sends them off it
               boolean disconnect = joining || ban.getServerScope() == null;
               if (bungee) {
                  ProxyBridge.INSTANCE.denyEvent(event, message, disconnect);
               } else {
                  AltProxyPlatform.INSTANCE.sendMessage(event, message, disconnect);
               }
               if (!disconnect) {
                  player.sendMessage(message);
               }
               return;
            }
         }
         if (joining) {
            messages.notifyPunishment(player.getName(), player.getIp(), player.getUuid(), null, true);
         }
      } catch (Exception | AssertionError e) {
         session.handleError(e);
      }
   }
}
