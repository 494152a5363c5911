package welsara;

import com.velocitypowered.api.event.EventTask;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

final class ServerSwitchListener implements EventListener {
   private final Database database;
   private final ErrorLogger errorLogger;
   private final MessageSender messageSender;
   private final DatabaseSession session;
   private static String[] strings;

   @Subscribe
   public final EventTask onServerPreConnect(@NotNull ServerPreConnectEvent event) {
      if (!event.getResult().isAllowed()) {
         return null;
      } else {
         return EventTask.async(new PreConnectTask(this, event));
      }
   }

   @Subscribe
   public final void onServerConnected(@NotNull ServerConnectedEvent event) {
      TemplateArgs sender = GlobalState.instance.getHandler().getPlayerSender(event.getPlayer());
      List list = this.errorLogger.getSettings().getServerList();
      RegisteredServer server = event.getServer();
      ObjectUtils.checkNotNullValue(server, strings[0]);
      String serverName = server.getServerInfo().getName();
      if (serverName == null) {
         throw new NullPointerException(strings[1]);
      } else {
         if (list.contains(serverName.toLowerCase(Locale.ENGLISH))) {
            return;
         } else {
            new PlayerJoinTask(GlobalState.instance.getHandler(), sender.getUuid(), sender.getName(), sender.getIp()).run();
            String[] permissions = new String[]{strings[2], strings[3]};
            String[] copy = Arrays.copyOf(permissions, permissions.length);
            boolean hasAny = false;

            for (String permission : copy) {
               if (sender.hasPermission(permission)) {
                  hasAny = true;
                  break;
               }
            }

            // Players holding none of the permissions are recorded
            if (!hasAny) {
               Database database = this.database;
               ObjectUtils.checkNotNullValue(sender, strings[4]);
               database.addPlayer(sender.getName(), sender.getUuid(), sender.getIp());
            }

         }
      }
   }

   public Database getDatabase() {
      return this.database;
   }

   public ErrorLogger getErrorLogger() {
      return this.errorLogger;
   }

   public MessageSender getMessageSender() {
      return this.messageSender;
   }

   public DatabaseSession getDatabaseSession() {
      return this.session;
   }

   public ServerSwitchListener(@NotNull ServiceContainer container) {
      super();
      this.database = (Database) container.getService(Database.class);
      this.errorLogger = (ErrorLogger) container.getService(ErrorLogger.class);
      this.messageSender = (MessageSender) container.getService(MessageSender.class);
      this.session = (DatabaseSession) container.getService(DatabaseSession.class);
   }

   private static void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1391435509), StringDecoder.decode("", -1867551773), StringDecoder.decode("", 1737043093), StringDecoder.decode("", 1401040998), StringDecoder.decode("", 1225256261)};
   }

   static {
      initStrings();
   }
}
