package welsara;

/**
 * Hands a notice on to the plug-in on the other servers of a network: a CHAT message (TaskScheduler) whose
 * text is the permission (empty for none), a line break, then the notice. Receiver delivers such a message
 * on the server that takes it, without handing it on again.
 */
final class Broadcasts {
   static final Broadcasts instance = new Broadcasts();
   // set while a received notice is delivered here, so it is not relayed back
   private final ThreadLocal delivering = new ThreadLocal();

   private Broadcasts() {
   }

   public void relay(ServiceContainer plugin, String message, String permission) {
      TaskScheduler scheduler = (TaskScheduler)plugin.getModule(TaskScheduler.class);
      if (scheduler != null && this.delivering.get() == null) {
         scheduler.publish(MessageType.CHAT, (permission != null ? permission : "") + '\n' + message);
      }
   }

   /** The receiving side: another server's notice goes to this server's console and players as a notice of its own. */
   static final class Receiver implements TaskListener {
      private final ServiceContainer plugin;

      Receiver(ServiceContainer plugin) {
         this.plugin = plugin;
      }

      @Override
      public boolean handleCheck(SyncResult server, MessageType type, String data) {
         int end = data.indexOf('\n');
         if (type != MessageType.CHAT || end < 0) {
            return false;
         }
         String permission = data.substring(0, end);
         instance.delivering.set(Boolean.TRUE);
         try {
            ((MessageSender)this.plugin.getModule(MessageSender.class)).sendToRecipients(null, data.substring(end + 1), permission.isEmpty() ? null : permission, true);
         } finally {
            instance.delivering.remove();
         }
         return true;
      }
   }
}
