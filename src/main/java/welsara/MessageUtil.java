package welsara;

/** Replies to the sender of a command line that work off the command's thread keeps (CommandContext). */
final class MessageUtil {
   private MessageUtil() {
   }

   public static void send(CommandContext context, CharSequence text) {
      BaseTask.sendMessage(context.getSender(), text);
   }

   /** Tells the plug-in's other servers (CommandUtils.dispatch). */
   public static void send(MessageRecipient recipient, MessageType type, CharSequence text) {
      CommandUtils.dispatch(recipient, type, text.toString());
   }
}
