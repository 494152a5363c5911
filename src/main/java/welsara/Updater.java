package welsara;

/**
 * The update check MessageSender runs on start. The address it asks is a hidden string of this build,
 * so there is nothing to ask: no update is found (ServerLink.getUpdate).
 */
final class Updater implements Runnable {
   Updater(ServiceContainer plugin) {
   }

   @Override
   public void run() {
   }
}
