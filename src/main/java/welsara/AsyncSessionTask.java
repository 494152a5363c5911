package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class AsyncSessionTask extends MissingTask {
   AsyncSessionTask(BansCommand command, ServiceContainer plugin, DatabaseSession session, TemplateArgs sender, String[] args) {
   }
}
