// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.plugin;

/** A loaded plug-in. */
public interface PluginContainer {
   PluginDescription getDescription();
}
