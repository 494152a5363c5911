// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/**
 * A player of StandInServer. It records the messages it receives and whether and why it was kicked.
 * A permission set with setPermission wins; an unset one is granted to operators only.
 */
public class StandInPlayer implements Player {
   private final StandInServer server;
   private final String name;
   private final UUID uniqueId;
   private final InetSocketAddress address;
   private final List<String> messages = new ArrayList<>();
   private final Map<String, Boolean> permissions = new ConcurrentHashMap<>();
   private volatile boolean op;
   private volatile boolean kicked;
   private volatile String kickMessage;

   StandInPlayer(StandInServer server, String name, UUID uniqueId, InetSocketAddress address) {
      this.server = server;
      this.name = name;
      this.uniqueId = uniqueId;
      this.address = address;
   }

   @Override
   public synchronized void sendMessage(String message) {
      this.messages.add(message);
   }

   /** A copy of the messages received so far, oldest first. */
   public synchronized List<String> getMessages() {
      return new ArrayList<>(this.messages);
   }

   /** The stand-in server has no proxy in front of it: the message goes nowhere. */
   @Override
   public void sendPluginMessage(org.bukkit.plugin.Plugin source, String channel, byte[] message) {
   }

   @Override
   public void kickPlayer(String message) {
      this.kicked(message);
   }

   void kicked(String message) {
      this.kickMessage = message;
      this.kicked = true;
      this.server.remove(this);
   }

   public boolean isKicked() {
      return this.kicked;
   }

   /** The message given when the player was kicked or refused, or null. */
   public String getKickMessage() {
      return this.kickMessage;
   }

   public void setPermission(String permission, boolean value) {
      this.permissions.put(permission, value);
   }

   @Override
   public boolean hasPermission(String permission) {
      return this.permissions.getOrDefault(permission, this.op);
   }

   public void setOp(boolean op) {
      this.op = op;
   }

   @Override
   public boolean isOp() {
      return this.op;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public UUID getUniqueId() {
      return this.uniqueId;
   }

   @Override
   public InetSocketAddress getAddress() {
      return this.address;
   }

   @Override
   public boolean isOnline() {
      return this.server.isOnline(this);
   }
}
