package welsara;

/** The admin subcommand that looks up the stored player args[1] and reads the player's current ban into the kept punishments. */
final class TargetTask extends BaseTask {
   private final String[] args;

   TargetTask(String[] args, ServiceContainer plugin) {
      super(plugin);
      this.args = args;
   }

   public String[] getArgs() {
      return this.args;
   }

   @Override
   public void run() {
      this.getDatabase().scheduleTask(new PermissionCheckAction(this));
   }
}
