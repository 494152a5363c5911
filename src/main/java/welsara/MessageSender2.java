package welsara;

/** CommandUtils under the name some commands use. */
final class MessageSender2 extends CommandUtils {
}
