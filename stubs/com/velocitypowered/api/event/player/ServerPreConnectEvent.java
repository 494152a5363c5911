// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.server.RegisteredServer;

/** A player is about to connect to a server; a listener may deny it or send them elsewhere. */
public final class ServerPreConnectEvent {
   private final Player player;
   private final RegisteredServer originalServer;
   private volatile ServerResult result;

   public ServerPreConnectEvent(Player player, RegisteredServer originalServer) {
      this.player = player;
      this.originalServer = originalServer;
      this.result = ServerResult.allowed(originalServer);
   }

   public Player getPlayer() {
      return this.player;
   }

   public RegisteredServer getOriginalServer() {
      return this.originalServer;
   }

   public ServerResult getResult() {
      return this.result;
   }

   public void setResult(ServerResult result) {
      this.result = result;
   }

   /** Where the player goes: a server, or nowhere when denied. */
   public static final class ServerResult {
      private final RegisteredServer server;

      private ServerResult(RegisteredServer server) {
         this.server = server;
      }

      public static ServerResult allowed(RegisteredServer server) {
         return new ServerResult(server);
      }

      public static ServerResult denied() {
         return new ServerResult(null);
      }

      public boolean isAllowed() {
         return this.server != null;
      }

      public RegisteredServer getServer() {
         return this.server;
      }
   }
}
