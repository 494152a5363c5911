// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
   PluginDescriptionFile getDescription();

   Server getServer();

   File getDataFolder();

   Logger getLogger();

   boolean isEnabled();

   void onLoad();

   void onEnable();

   void onDisable();
}
