package welsara;

/** DelegatingCommand under the name one command module uses. */
final class AliasCommand extends DelegatingCommand {
   AliasCommand(String name, String permission, CommandModule delegate) {
      super(name, permission, delegate);
   }
}
