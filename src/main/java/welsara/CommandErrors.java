package welsara;

/** Tells the sender of the running command what went wrong and stops the command. */
final class CommandErrors {
   static final CommandErrors INSTANCE = new CommandErrors();

   public void fail(CharSequence text) {
      BaseTask.messageHelper.sendError(text);
      throw new LiteException();
   }
}
