package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class ArgumentTask extends MissingTask {
   ArgumentTask(String[] args, ServiceContainer plugin) {
   }
}
