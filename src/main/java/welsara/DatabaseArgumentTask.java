package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class DatabaseArgumentTask extends MissingTask {
   DatabaseArgumentTask(String[] args, ServiceContainer plugin) {
   }
}
