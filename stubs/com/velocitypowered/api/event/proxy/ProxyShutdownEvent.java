// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.event.proxy;

/** Fired when the proxy stops: a plug-in stops on it. */
public final class ProxyShutdownEvent {
}
