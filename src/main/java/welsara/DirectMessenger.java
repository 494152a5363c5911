package welsara;

/** Sends a raw text to a Bukkit sender. */
final class DirectMessenger {
   static final DirectMessenger INSTANCE = new DirectMessenger();

   public void send(Object sender, String text) {
      ((org.bukkit.command.CommandSender) sender).sendMessage(text);
   }
}
