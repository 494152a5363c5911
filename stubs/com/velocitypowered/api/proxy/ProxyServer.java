// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.proxy;

import java.util.Collection;
import java.util.Optional;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.scheduler.Scheduler;

/** The proxy a plug-in runs on. */
public interface ProxyServer {
   Collection<Player> getAllPlayers();

   Optional<RegisteredServer> getServer(String name);

   CommandSource getConsoleCommandSource();

   CommandManager getCommandManager();

   EventManager getEventManager();

   Scheduler getScheduler();

   PluginManager getPluginManager();

   ProxyConfig getConfiguration();
}
