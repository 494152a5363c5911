package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class ArgumentQueryTask extends MissingTask {
   ArgumentQueryTask(String[] args, ServiceContainer plugin) {
   }
}
