package welsara;

/** LiteException under the name one command throws. */
final class SilentCommandException extends LiteException {
}
