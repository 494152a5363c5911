package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class TargetTask extends MissingTask {
   TargetTask(String[] args, ServiceContainer plugin) {
   }
}
