package welsara;

/** CommandUtils under the name one command uses. */
final class Utils extends CommandUtils {
}
