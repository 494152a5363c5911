// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.event;

/** Handlers run in declaration order of these constants: LOWEST first, MONITOR last. */
public enum EventPriority {
   LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
