package welsara;

/** BaseTask's companion: sends texts to a console or player and keeps who the running command is for. */
final class MessageHelper {
   // stateless: the sender it keeps is BaseTask's
   static final MessageHelper INSTANCE = new MessageHelper(null);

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

   public ThreadLocal contextHolder() {
      return this.senderHolder();
   }

   /** Sends the text to the sender of the command this thread runs. */
   public void send(CharSequence text) {
      this.send((TemplateArgs) this.senderHolder().get(), text);
   }

   public void reply(CharSequence text) {
      this.send(text);
   }

   /** Tells the sender of the running command what went wrong; the command then stops. */
   public void sendError(CharSequence text) {
      this.send(text);
   }

   public void error(CharSequence text) {
      this.sendError(text);
   }

   public void fail(CharSequence text) {
      this.sendError(text);
   }

   public void logError(CharSequence text) {
      this.sendError(text);
   }
}
