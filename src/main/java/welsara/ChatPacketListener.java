package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/** With ProtocolLib: drops the chat packets of a muted player before the server reads them. */
final class ChatPacketListener extends PacketAdapter {
   private final ChatHandler chat;

   ChatPacketListener(@NotNull ServiceContainer plugin, @NotNull PacketType type, @NotNull ChatHandler chat) {
      super((Plugin)plugin, type);
      this.chat = chat;
   }

   @Override
   public void onPacketReceiving(@NotNull PacketEvent event) {
      Player player = event.getPlayer();
      if (PacketListeners.isNullOrPlayerClassName(player)) {
         return;
      }
      try {
         // the packet's text is not read here
         if (this.chat.isMuted(player, "")) {
            event.setCancelled(true);
         }
      } catch (java.sql.SQLException e) {
         ((ErrorLogger)GlobalState.getHandler().getModule(ErrorLogger.class)).logError(e);
      }
   }
}
