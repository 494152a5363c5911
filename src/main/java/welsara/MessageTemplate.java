package welsara;

/** The message the chat clear command tells staff with. */
final class MessageTemplate {
   static final Message DEFAULT_TEMPLATE = Message.CHAT_CLEARED;

   private MessageTemplate() {
   }
}
