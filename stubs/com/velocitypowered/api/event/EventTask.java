// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.event;

/** Work a listener hands back: the event manager runs it off the firing thread and waits for it before the event goes on. */
public interface EventTask {
   void run();

   static EventTask async(Runnable task) {
      return task::run;
   }
}
