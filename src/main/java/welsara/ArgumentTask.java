package welsara;

/** The subcommand that bans, unbans or checks the player args[2] as args[1] says (SubcommandExecutor). */
final class ArgumentTask extends BaseTask {
   private final String[] args;

   ArgumentTask(String[] args, ServiceContainer plugin) {
      super(plugin);
      this.args = args;
   }

   @Override
   public void run() {
      if (this.args.length < 2) {
         CommandErrors.INSTANCE.fail(Message.MISSING_ARGUMENT);
      }
      this.getDatabase().scheduleTask(new SubcommandExecutor(new CommandContext(this.getSender(), this.args)));
   }
}
