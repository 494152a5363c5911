// Stand-in for ProtocolLib (not served by any registry), written for this project from its callers: only the members they call.
package com.comphenix.protocol.events;

/** Is told of the packets it listens to. */
public interface PacketListener {
   void onPacketReceiving(PacketEvent event);
}
