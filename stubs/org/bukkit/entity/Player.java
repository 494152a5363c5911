// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender, OfflinePlayer {
   InetSocketAddress getAddress();

   /** Disconnects the player with the given message. */
   void kickPlayer(String message);

   /** Sends a plugin message through the player's connection, to the proxy in front of the server. */
   void sendPluginMessage(org.bukkit.plugin.Plugin source, String channel, byte[] message);
}
