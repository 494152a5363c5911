package welsara;

/** The debug subcommand that generates history, as the work it starts keeps it: its command line (CommandContext). */
final class GenerateHistoryCommand extends CommandContext {
   GenerateHistoryCommand(TemplateArgs sender, String[] args) {
      super(sender, args);
   }
}
