package welsara;

/** The message module's handler of players connecting to a proxy's servers (ServerConnectionListener calls it). */
final class Refresher {
   private final ServiceContainer plugin;

   Refresher(ServiceContainer plugin) {
      this.plugin = plugin;
   }

   /** Takes a player's connect to a server (BungeeCord's connect event, Velocity's pre-connect); what it does with it is not known from its callers. */
   public void handle(Object event) {
   }
}
