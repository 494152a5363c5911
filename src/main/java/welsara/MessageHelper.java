package welsara;

/** BaseTask's companion: sends texts to a console or player and keeps who the running command is for. */
final class MessageHelper {
   MessageHelper(ConstructorMarker marker) {
   }

   /** The sender of the command this thread runs. */
   public ThreadLocal senderHolder() {
      return BaseTask.getSenderHolder();
   }

   public void send(TemplateArgs sender, CharSequence text) {
      sender.sendMessage(text.toString());
   }

   public void sendMessage(TemplateArgs sender, CharSequence text) {
      this.send(sender, text);
   }
}
