package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class ConsoleTask extends MissingTask {
   ConsoleTask(ServiceContainer plugin) {
   }
}
