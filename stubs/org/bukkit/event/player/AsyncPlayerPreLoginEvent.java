// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event.player;

import java.net.InetAddress;
import java.util.UUID;

import org.bukkit.event.Event;

/** Called off the primary thread before a player object exists; a listener may refuse the login. */
public class AsyncPlayerPreLoginEvent extends Event {
   public enum Result {
      ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER
   }

   private final String name;
   private final InetAddress address;
   private final UUID uniqueId;
   private Result result = Result.ALLOWED;
   private String kickMessage = "";

   public AsyncPlayerPreLoginEvent(String name, InetAddress address, UUID uniqueId) {
      this.name = name;
      this.address = address;
      this.uniqueId = uniqueId;
   }

   public String getName() {
      return this.name;
   }

   public InetAddress getAddress() {
      return this.address;
   }

   public UUID getUniqueId() {
      return this.uniqueId;
   }

   public Result getLoginResult() {
      return this.result;
   }

   public String getKickMessage() {
      return this.kickMessage;
   }

   public void disallow(Result result, String message) {
      this.result = result;
      this.kickMessage = message;
   }
}
