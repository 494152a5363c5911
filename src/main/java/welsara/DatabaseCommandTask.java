package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class DatabaseCommandTask extends MissingTask {
   DatabaseCommandTask(ServiceContainer plugin) {
   }
}
