/*
 * On each Velocity pre-connect that is still allowed, a player lacking the lock permission is
 * checked against the broadcast task's message, and a redirect message naming the lock and the
 * target server is built. The event may be handed to BroadcastTask.sendMessage twice, once for the
 * database check and once for the target check. When the target is covered, a joining player is
 * moved to the first uncovered server in the proxy's attempt order, while a player switching
 * servers is handed on and told the message.
 */
package welsara;

import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.proxy.ProxyServer;

import org.jetbrains.annotations.NotNull;

/**
 * The lock's listener on a Velocity proxy (BroadcastTask registers it there while a lock is on), the twin of
 * ServerConnectHandler: a player without the lock's permission is refused the servers the lock covers.
 */
final class ServerStatusHandler implements EventListener {
   private final MessageSender config;
   private final ServiceContainer context;

   @Subscribe
   public final void onServerPreConnect(@NotNull ServerPreConnectEvent event) {
      // A connect another listener already refused is left untouched.
      if (event.getResult().isAllowed()) {
         TemplateArgs sender = this.context.toSender(event.getPlayer());
         BroadcastTask task = this.config.broadcastTask;
         // No task means no lock, so every connect passes; holders of the permission pass too.
         if (task != null && !sender.hasPermission(ServerConnectHandler.text(1))) {
            String targetName = event.getOriginalServer().getServerInfo().getName();
            CharSequence displayName = task.getTarget();
            // Without a target on the task, the lock is named by the fallback text.
            if (displayName == null) {
               displayName = ServerConnectHandler.text(3);
            }
            CharSequence[] replacements = new CharSequence[]{ServerConnectHandler.text(2), displayName, ServerConnectHandler.text(4), targetName};
            String message = Placeholders.replace(Message.connectRedirect, replacements);
            // This check does not return, so the target check below still runs for the same event.
            if (TableRules.INSTANCE.matches(task.getMessage()) || StringUtils.startsWith(task.getMessage(), task.getDatabase().describe(), true)) {
               BroadcastTask.sendMessage(task, event, message, false, 4, null);
            }

            if (StringUtils.startsWith(task.getMessage(), targetName, true)) {
               // No current server means the player is joining the proxy rather than switching.
               if (sender.getServer() == null) {
                  // first server of the joining order that the lock does not cover
                  ProxyServer proxy = ((VelocityPlugin) task.getPlugin()).getProxy();
                  String nextServerName = null;
                  // Example: a task message beginning with "lobby" and the order lobby, survival
                  // picks survival.
                  for (String serverName : proxy.getConfiguration().getAttemptConnectionOrder()) {
                     if (!StringUtils.startsWith(task.getMessage(), serverName, true)) {
                        nextServerName = serverName;
                        break;
                     }
                  }

                  // Every server in the order is covered, so the joining player is handed on with
                  // the message and mode 4.
                  if (nextServerName == null) {
                     BroadcastTask.sendMessage(task, event, message, false, 4, null);
                     return;
                  }

                  event.setResult(ServerPreConnectEvent.ServerResult.allowed(proxy.getServer(nextServerName).get()));
                  BaseTask.messageHelper.sendMessage(sender, message);
                  return;
               }

               // A switching player is handed on with no message and mode 2, then told the message
               // directly.
               BroadcastTask.sendMessage(task, event, null, false, 2, null);
               BaseTask.messageHelper.sendMessage(sender, message);
            }
         }
      }
   }

   ServerStatusHandler(@NotNull ServiceContainer context) {
      this.context = context;
      // The MessageSender is looked up once, but broadcastTask is read from it on every event, so
      // a lock set or cleared later is seen.
      this.config = (MessageSender) this.context.getPluginByClass(MessageSender.class);
   }
}
