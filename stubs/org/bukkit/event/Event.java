// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event;

/** Base of every event a PluginManager hands to listeners. */
public abstract class Event {
}
