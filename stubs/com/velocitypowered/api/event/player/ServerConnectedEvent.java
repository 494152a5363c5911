// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

/** A player has connected to a server. */
public final class ServerConnectedEvent {
   private final Player player;
   private final RegisteredServer server;

   public ServerConnectedEvent(Player player, RegisteredServer server) {
      this.player = player;
      this.server = server;
   }

   public Player getPlayer() {
      return this.player;
   }

   public RegisteredServer getServer() {
      return this.server;
   }
}
