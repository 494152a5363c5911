// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Base of a plug-in's main class. The host builds it with the no-argument constructor, calls init,
 * then onLoad; PluginManager.enablePlugin / disablePlugin run onEnable / onDisable.
 */
public abstract class JavaPlugin implements Plugin {
   private Server server;
   private PluginDescriptionFile description;
   private File dataFolder;
   private Logger logger;
   private boolean enabled;

   protected JavaPlugin() {
   }

   /** Called once by the host right after construction. */
   public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
      this.server = server;
      this.description = description;
      this.dataFolder = dataFolder;
      this.logger = Logger.getLogger(description.getName());
   }

   @Override
   public Server getServer() {
      return this.server;
   }

   @Override
   public PluginDescriptionFile getDescription() {
      return this.description;
   }

   @Override
   public File getDataFolder() {
      return this.dataFolder;
   }

   @Override
   public Logger getLogger() {
      return this.logger;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   /** Runs onEnable or onDisable when the state changes; used by PluginManager. */
   public final void setEnabled(boolean enabled) {
      if (this.enabled != enabled) {
         this.enabled = enabled;
         if (enabled) {
            this.onEnable();
         } else {
            this.onDisable();
         }
      }
   }

   public String getName() {
      return this.description.getName();
   }

   /** Runs a command line that the host hands to this plug-in; false when the plug-in did not take it. */
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      return false;
   }

   @Override
   public void onLoad() {
   }

   @Override
   public void onEnable() {
   }

   @Override
   public void onDisable() {
   }
}
