package welsara;

import org.jetbrains.annotations.NotNull;

/** On a Bukkit server: the checks of players as they log in, chat and run commands; with ProtocolLib, the chat packet hook. */
@Priority(
        value = 0
)
final class CheckModule extends BaseMessenger {
   /** The chat packet listener, typed Object so that this class loads without ProtocolLib; null without it. */
   private Object packetListener;

   @Override
   public void start() {
      ChatHandler chat = new ChatHandler(this.plugin);
      this.plugin.registerCommands(new Task[]{new LoginHandler(this.plugin), chat});
      // null when ProtocolLib's classes are not there (or have no chat packet type)
      Object type = ChatPacketTypeSupplier.instance.get();
      this.packetListener = type != null ? new ChatPacketListener(this.plugin, (com.comphenix.protocol.PacketType)type, chat) : null;
      PacketListeners.addListener(this, this.packetListener);
   }

   @Override
   public void stop() {
      PacketListeners.removeListener(this, this.packetListener);
      this.packetListener = null;
   }

   public CheckModule(@NotNull ServiceContainer plugin) {
      super(plugin);
   }
}
