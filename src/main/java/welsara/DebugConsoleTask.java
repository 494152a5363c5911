package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class DebugConsoleTask extends MissingTask {
   DebugConsoleTask(String[] args, ServiceContainer plugin) {
   }
}
