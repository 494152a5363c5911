// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.command;

/** The server's commands: a plug-in registers its own here. */
public interface CommandMap {
   boolean register(String fallbackPrefix, Command command);
}
