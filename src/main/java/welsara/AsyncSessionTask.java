/*
 * run opens its own Database2 from the session inside try-with-resources, so the connection is
 * closed on every path. It replies with a single message: the database is unavailable, the player
 * was not found, or the player's stored values. Any exception, including one thrown while closing,
 * goes to the session's handleError.
 */
package welsara;

/** The subcommand that looks up the player args[1] on a session of its own and tells the sender the stored name, id and address. */
final class AsyncSessionTask implements Runnable {
   private final BansCommand command;
   private final ServiceContainer plugin;
   private final DatabaseSession session;
   private final TemplateArgs sender;
   private final String[] args;

   AsyncSessionTask(BansCommand command, ServiceContainer plugin, DatabaseSession session, TemplateArgs sender, String[] args) {
      this.command = command;
      this.plugin = plugin;
      this.session = session;
      this.sender = sender;
      this.args = args;
   }

   @Override
   public void run() {
      // The connection belongs to this task alone, and it is closed when the block ends, whichever
      // return is taken.
      try (Database2 db = this.session.openConnection()) {
         if (db.isUnavailable()) {
            BaseTask.sendMessage(this.sender, Message.DATABASE_UNAVAILABLE);
            return;
         }
         HistoryEntry player = db.findRecord(this.args[1]);
         if (player == null) {
            BaseTask.sendMessage(this.sender, Message.PLAYER_NOT_FOUND);
            return;
         }
         // The three values alternate between the primary and secondary chat styles, so that each
         // stands apart on one line.
         BaseTask.sendMessage(this.sender, ChatStyle.PRIMARY + player.getTarget() + ChatStyle.SECONDARY + player.getWorld() + ChatStyle.PRIMARY + player.getCause());
      } catch (Exception e) {
         // After a failure the sender gets no reply from this task.
         this.session.handleError(e);
      }
   }
}
