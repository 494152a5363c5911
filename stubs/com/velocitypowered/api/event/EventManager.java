// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.event;

import java.util.concurrent.CompletableFuture;

/** Listeners are objects with @Subscribe methods, registered for a plug-in. */
public interface EventManager {
   void register(Object plugin, Object listener);

   void unregisterListener(Object plugin, Object listener);

   void unregisterListeners(Object plugin);

   /** Calls every listener of the event; completes once they and the tasks they handed back are done. */
   <E> CompletableFuture<E> fire(E event);
}
