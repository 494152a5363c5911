package welsara;

/**
 * What MessageSender.notifyPunishment runs for a player (name, id, and the text it is given) on a Bukkit
 * server, or on a proxy with a permission source. What it tells whom is not in this build; it does nothing.
 */
final class Notifier implements Runnable {
   Notifier(ServiceContainer plugin, String name, String uuid, String text) {
   }

   @Override
   public void run() {
   }
}
