// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.scheduler;

import java.util.concurrent.TimeUnit;

/** Runs plug-in tasks off the proxy's threads, at once, later or again and again. */
public interface Scheduler {
   TaskBuilder buildTask(Object plugin, Runnable runnable);

   interface TaskBuilder {
      TaskBuilder delay(long time, TimeUnit unit);

      TaskBuilder repeat(long time, TimeUnit unit);

      ScheduledTask schedule();
   }
}
