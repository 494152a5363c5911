package welsara;

/**
 * Hands a notice on to the plug-in on the other servers of a network. No channel between servers is in
 * this build (the channel names are hidden strings), so nothing goes out.
 */
final class Broadcasts {
   static final Broadcasts instance = new Broadcasts();

   private Broadcasts() {
   }

   public void relay(ServiceContainer plugin, String message, String permission) {
   }
}
