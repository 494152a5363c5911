// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.plugin.meta;

/** A plug-in another one depends on, by id. */
public final class PluginDependency {
   private final String id;

   public PluginDependency(String id) {
      this.id = id;
   }

   public String getId() {
      return this.id;
   }
}
