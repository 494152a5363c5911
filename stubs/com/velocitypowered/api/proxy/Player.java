// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.proxy;

import java.net.InetSocketAddress;
import java.util.Optional;
import java.util.UUID;

import com.velocitypowered.api.command.CommandSource;
import net.kyori.adventure.text.Component;

/** A player on the proxy. */
public interface Player extends CommandSource {
   String getUsername();

   UUID getUniqueId();

   InetSocketAddress getRemoteAddress();

   /** The server the player is on; empty before their first server. */
   Optional<ServerConnection> getCurrentServer();

   /** Ends the player's connection to the proxy with the reason. */
   void disconnect(Component reason);
}
