package welsara;

/** A command line the command module hands to the scheduler: the command runs it for the sender. */
class PendingExecution implements Runnable {
   private final TemplateArgs sender;
   private final String[] args;
   private final BaseCommand command;
   private final String label;

   PendingExecution(TemplateArgs sender, String[] args, BaseCommand command, String label) {
      this.sender = sender;
      this.args = args;
      this.command = command;
      this.label = label;
   }

   @Override
   public void run() {
      this.command.dispatch(this.sender, this.args, this.label);
   }
}
