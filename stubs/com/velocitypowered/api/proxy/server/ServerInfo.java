// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.proxy.server;

/** What the proxy knows of a server. */
public final class ServerInfo {
   private final String name;

   public ServerInfo(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }
}
