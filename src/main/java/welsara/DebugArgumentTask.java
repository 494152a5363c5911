package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class DebugArgumentTask extends MissingTask {
   DebugArgumentTask(String[] args, ServiceContainer plugin) {
   }
}
