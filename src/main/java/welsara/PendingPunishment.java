package welsara;

/** A punishment of a player who is not online, kept while it waits: run, it gives the command line again. */
final class PendingPunishment implements PendingAction {
   private final String target;
   private final PendingActions pending;
   private final ValueHolder executorName;
   private final BaseCommand command;
   private final TemplateArgs sender;
   private final String[] args;

   PendingPunishment(String target, PendingActions pending, ValueHolder executorName, BaseCommand command, TemplateArgs sender, String[] args) {
      this.target = target;
      this.pending = pending;
      this.executorName = executorName;
      this.command = command;
      this.sender = sender;
      this.args = args;
   }

   public String getTarget() {
      return this.target;
   }

   @Override
   public void run() {
      if (this.pending.remove(this)) {
         this.command.dispatch(this.sender, this.args, this.command.getName());
      }
   }
}
