package welsara;

/** PendingExecution under the name one command module uses. */
final class CommandTask extends PendingExecution {
   CommandTask(TemplateArgs sender, String[] args, BaseCommand command, String label) {
      super(sender, args, command, label);
   }
}
