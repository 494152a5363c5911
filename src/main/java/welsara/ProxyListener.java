/*
 * Marks BungeeCord listeners that are also tasks, with ListenerPriority value 1.
 */
package welsara;

import net.md_5.bungee.api.plugin.Listener;

@ListenerPriority(
   value = 1
)
interface ProxyListener extends Task, Listener {
}
