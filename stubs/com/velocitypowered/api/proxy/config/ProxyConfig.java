// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.proxy.config;

import java.util.List;

/** The proxy's settings. */
public interface ProxyConfig {
   boolean isOnlineMode();

   /** The servers a joining player is sent to, tried in this order. */
   List<String> getAttemptConnectionOrder();
}
