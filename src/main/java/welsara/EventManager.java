package welsara;

import welsara.api.Events;

/** Sends the plug-in's events (with a value and an id); nothing listens to them in this build, so they go to the debug log. Hands out the API's listener registry while it runs. */
final class EventManager extends BaseMessenger {
   private final ListenerRegistry listeners = new ListenerRegistry();

   public EventManager(ServiceContainer plugin) {
      super(plugin);
   }

   @Override
   public void refresh() {
      Events.set(this.listeners);
   }

   @Override
   public void shutdown() {
      Events.set(null);
   }

   public void send(EventType type, Object value, long id) {
      ((ErrorLogger)this.plugin.getModule(ErrorLogger.class)).debug(type + " " + value + " " + id);
   }

   // Bit 2 of the mask: no value.
   public static void send$default(EventManager manager, EventType type, Object value, long id, int mask, Object marker) {
      manager.send(type, (mask & 2) != 0 ? null : value, id);
   }
}
