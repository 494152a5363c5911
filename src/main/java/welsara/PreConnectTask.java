package welsara;

import com.velocitypowered.api.event.player.ServerPreConnectEvent;

import org.jetbrains.annotations.NotNull;

/** The work of a Velocity pre-connect, off the proxy's event thread: the message module's connect handler takes it, as on BungeeCord. */
final class PreConnectTask implements Runnable {
   private final ServerSwitchListener listener;
   private final ServerPreConnectEvent event;

   PreConnectTask(@NotNull ServerSwitchListener listener, @NotNull ServerPreConnectEvent event) {
      this.listener = listener;
      this.event = event;
   }

   @Override
   public void run() {
      this.listener.getMessageSender().templateStore.handle(this.event);
   }
}
