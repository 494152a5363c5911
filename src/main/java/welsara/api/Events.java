package welsara.api;

/** The plug-in's public event API: listeners register here; the registry the plug-in handed out while it runs, null otherwise. */
public abstract class Events {
   private static volatile Events instance;

   public static Events get() {
      return instance;
   }

   public static void set(Events events) {
      instance = events;
   }

   /** A second registration of the same listener is refused. */
   public abstract void register(Listener listener);

   public abstract void unregister(Listener listener);

   /** What another plug-in hands to register. */
   public interface Listener {
   }
}
