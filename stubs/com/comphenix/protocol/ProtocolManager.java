// Stand-in for ProtocolLib (not served by any registry), written for this project from its callers: only the members they call.
package com.comphenix.protocol;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.comphenix.protocol.events.PacketListener;

/** Keeps the packet listeners that plug-ins add. */
public final class ProtocolManager {
   private final Set<PacketListener> listeners = new CopyOnWriteArraySet<>();

   ProtocolManager() {
   }

   public void addPacketListener(PacketListener listener) {
      this.listeners.add(listener);
   }

   public void removePacketListener(PacketListener listener) {
      this.listeners.remove(listener);
   }

   public Set<PacketListener> getPacketListeners() {
      return Set.copyOf(this.listeners);
   }
}
