/*
 * Handles BungeeCord ServerConnectEvent to redirect players according to the configured
 * BroadcastTask. It ignores cancelled events, configurations with no task, and players who hold
 * the bypass permission. For everyone else it builds a redirect message from the connectRedirect
 * template. It may hand that message to the task, and when the task's message starts with the
 * target server's name it sends the message to the player. On a first connection it also retargets
 * the player to the first priority server that the task does not name.
 */
package welsara;

import java.util.Iterator;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ServerConnectHandler implements ProxyListener {
   private final MessageSender config;
   private final ServiceContainer context;
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * Priority -64 is BungeeCord's lowest, so this handler runs before higher-priority handlers and
    * can still change the target.
    */
   @EventHandler(
      priority = -64
   )
   public final void onServerConnect(@NotNull ServerConnectEvent event) {
      if (!event.isCancelled()) {
         TemplateArgs sender = this.context.toSender(event.getPlayer());
         // broadcastTask is read on every event, so a task set after construction is still picked
         // up.
         BroadcastTask task = this.config.broadcastTask;
         if (task != null) {
            if (!sender.hasPermission(strings[1])) {
               String targetName = event.getTarget().getName();
               // Four entries in alternating order: a fixed text and the task's target (strings[3]
               // when that is null), then a fixed text and the target server name.
               CharSequence[] replacements = new CharSequence[4];
               replacements[0] = strings[2];
               CharSequence displayName = task.getTarget();
               if (displayName == null) {
                  displayName = strings[3];
               }
               replacements[1] = displayName;
               replacements[2] = strings[4];
               replacements[3] = targetName;
               String message = Placeholders.replace(Message.connectRedirect, replacements);
               boolean sourceMatch;
               // The task receives the message when the table rules match its message or when that
               // message starts with the database description. This does not stop the target-name
               // check below, so both can act on the same event.
               if (TableRules.INSTANCE.matches(task.getMessage())) {
                  sourceMatch = true;
               } else {
                  String source = task.getDatabase().describe();
                  sourceMatch = StringUtils.startsWith(task.getMessage(), source, true);
               }

               if (sourceMatch) {
                  BroadcastTask.sendMessage(task, event, message, false, 4, null);
               }

               if (StringUtils.startsWith(task.getMessage(), targetName, true)) {
                  // A null server means the player is not yet on any server, so the initial target
                  // can still be swapped.
                  if (sender.getServer() == null) {
                     Iterable priority = event.getPlayer().getPendingConnection().getListener().getServerPriority();
                     Iterator iterator = priority.iterator();
                     Object found;

                     // first priority server that the task does not cover
                     while(true) {
                        // Running out of servers means every priority entry is named by the task's
                        // message, and found ends up null.
                        if (!iterator.hasNext()) {
                           found = null;
                           break;
                        }

                        Object candidate = iterator.next();
                        String serverName = (String)candidate;
                        if (!StringUtils.startsWith(task.getMessage(), serverName, true)) {
                           found = candidate;
                           break;
                        }
                     }

                     String nextServerName = (String)found;
                     // With no fallback the target is left unchanged and only the task is given
                     // the message.
                     if (nextServerName == null) {
                        BroadcastTask.sendMessage(task, event, message, false, 4, null);
                        return;
                     }

                     // Example: with priority [a, b] and a task message starting with a, the
                     // player is sent to b and told why.
                     event.setTarget(ProxyHelper.of(task.getPlugin()).getServerInfo(nextServerName));
                     BaseTask.messageHelper.sendMessage(sender, message);
                     return;
                  }

                  // When the player is already on a server the target stays, the task is called
                  // with no message, and the player still receives the redirect text.
                  BroadcastTask.sendMessage(task, event, null, false, 2, null);
                  BaseTask.messageHelper.sendMessage(sender, message);
               }
            }
         }
      }
   }

   public ServerConnectHandler(@NotNull ServiceContainer context) {
      super();
      this.context = context;
      // Resolved once here; the handler reads its broadcastTask field on every event.
      this.config = (MessageSender)this.context.getPluginByClass(MessageSender.class);
   }

   /** A hidden text of this listener; its Velocity twin, ServerStatusHandler, uses the same ones. */
   static String text(int index) {
      // The table holds 7 entries, so index must be 0 to 6 or an ArrayIndexOutOfBoundsException is
      // thrown.
      return strings[index];
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 96822403),
            StringDecoder.decode("",
            -1613286324), StringDecoder.decode("", 1586527523), StringDecoder.decode("", 369229868),
            StringDecoder.decode("", -972899005),
            StringDecoder.decode("", -37571996),
            StringDecoder.decode("", -1892354878)};
   }
}
