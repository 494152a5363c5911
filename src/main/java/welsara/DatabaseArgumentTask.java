package welsara;

/**
 * The admin subcommand that counts the stored punishments of the player args[1], table by table, once args[2] confirms
 * it (ListPlayersAction): the kept punishments of the player are dropped and the servers synced.
 */
final class DatabaseArgumentTask extends BaseTask {
   private final String[] args;
   private final String target;

   DatabaseArgumentTask(String[] args, ServiceContainer plugin) {
      super(plugin);
      this.args = args;
      this.target = args.length > 1 ? args[1] : null;
   }

   /** The confirmation word the sender gave after the player; null when none. */
   public String getConfirmation() {
      return this.args.length > 2 ? this.args[2] : null;
   }

   static String access$getTarget(DatabaseArgumentTask task) {
      return task.target;
   }

   @Override
   public void run() {
      if (this.target == null) {
         CommandErrors.INSTANCE.fail(Message.MISSING_ARGUMENT);
      }
      this.getDatabase().scheduleTask(new ListPlayersAction(this));
   }
}
