// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.plugin;

import java.util.Collection;
import java.util.Optional;

/** The plug-ins the proxy has loaded. */
public interface PluginManager {
   Collection<PluginContainer> getPlugins();

   /** The loaded plug-in of this id. */
   default Optional<PluginContainer> getPlugin(String id) {
      return this.getPlugins().stream().filter(plugin -> plugin.getDescription().getId().equals(id)).findFirst();
   }
}
