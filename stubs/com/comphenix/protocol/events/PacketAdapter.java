// Stand-in for ProtocolLib (not served by any registry), written for this project from its callers: only the members they call.
package com.comphenix.protocol.events;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.PacketType;

/** A packet listener of a plug-in for the given packet types. */
public abstract class PacketAdapter implements PacketListener {
   protected final Plugin plugin;

   public PacketAdapter(Plugin plugin, PacketType... types) {
      this.plugin = plugin;
   }

   @Override
   public void onPacketReceiving(PacketEvent event) {
   }
}
