package welsara;

/** A notice to every player with the permission (and the console), as MessageSender sends one. */
final class Broadcast implements Runnable {
   private final ServiceContainer plugin;
   private final String permission;
   private final CharSequence message;
   private final boolean logToConsole;

   Broadcast(ServiceContainer plugin, String permission, CharSequence message, boolean logToConsole) {
      this.plugin = plugin;
      this.permission = permission;
      this.message = message;
      this.logToConsole = logToConsole;
   }

   @Override
   public void run() {
      ((MessageSender)this.plugin.getModule(MessageSender.class)).sendToRecipients(null, this.message, this.permission, this.logToConsole);
   }
}
