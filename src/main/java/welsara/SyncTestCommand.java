package welsara;

/** The sync test of the admin command, as the work it starts keeps it: who asked (CommandContext). */
final class SyncTestCommand extends CommandContext {
   SyncTestCommand(TemplateArgs sender, String[] args) {
      super(sender, args);
   }
}
