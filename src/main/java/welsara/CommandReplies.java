package welsara;

/** The commands' replies (MessageHelper) under the name one command uses. */
final class CommandReplies {
   static final MessageHelper INSTANCE = MessageHelper.INSTANCE;

   private CommandReplies() {
   }
}
