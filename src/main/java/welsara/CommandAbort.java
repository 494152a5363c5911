package welsara;

/** LiteException under the name one command throws. */
final class CommandAbort extends LiteException {
}
