/*
 * Marks a task that is also a Bukkit event listener, tagged with listener priority 0.
 */
package welsara;

import org.bukkit.event.Listener;

@ListenerPriority(
   value = 0
)
interface PluginListener extends Task, Listener {
}
