// Stand-in for ProtocolLib (not served by any registry), written for this project from its callers: only the members they call.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

/** A packet on its way; a cancelled one goes no further. */
public class PacketEvent {
   private final Player player;
   private boolean cancelled;

   public PacketEvent(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return this.player;
   }

   public boolean isCancelled() {
      return this.cancelled;
   }

   public void setCancelled(boolean cancel) {
      this.cancelled = cancel;
   }
}
