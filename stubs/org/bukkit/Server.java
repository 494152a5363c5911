// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
   PluginManager getPluginManager();

   BukkitScheduler getScheduler();

   Messenger getMessenger();

   OfflinePlayer getOfflinePlayer(UUID uniqueId);

   boolean getOnlineMode();

   /** True on the thread that runs synchronous tasks and events. */
   boolean isPrimaryThread();

   Collection<? extends Player> getOnlinePlayers();

   ConsoleCommandSender getConsoleSender();

   Logger getLogger();

   /** The server's commands (as Paper's API gives them). */
   org.bukkit.command.CommandMap getCommandMap();

   /** Runs a command line as the sender. */
   boolean dispatchCommand(org.bukkit.command.CommandSender sender, String commandLine);
}
