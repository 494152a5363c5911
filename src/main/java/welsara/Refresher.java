package welsara;

/** The message module's handler of players connecting to a proxy's servers (ServerConnectionListener calls it). */
final class Refresher {
   private final ServiceContainer plugin;

   Refresher(ServiceContainer plugin) {
      this.plugin = plugin;
   }
}
