// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.plugin.messaging;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;

/** Records which plugin may send on which outgoing plugin-message channel. */
public class Messenger {
   private final Map<Plugin, Set<String>> outgoing = new ConcurrentHashMap<>();

   public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
      this.outgoing.computeIfAbsent(plugin, p -> ConcurrentHashMap.newKeySet()).add(channel);
   }

   public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
      Set<String> channels = this.outgoing.get(plugin);
      return channels != null && channels.contains(channel);
   }
}
