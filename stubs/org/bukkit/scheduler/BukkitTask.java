// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.scheduler;

/** A scheduled task; cancel stops it from running (again). */
public interface BukkitTask {
   void cancel();

   boolean isCancelled();
}
