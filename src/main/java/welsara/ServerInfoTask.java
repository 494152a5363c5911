package welsara;

/** A subcommand of BansCommand whose work is missing from this build. */
final class ServerInfoTask extends MissingTask {
   ServerInfoTask(ServiceContainer plugin) {
   }
}
