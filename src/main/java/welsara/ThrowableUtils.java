package welsara;

/**
 * Inherits everything from Streams and adds no members of its own.
 */
final class ThrowableUtils extends Streams {
}
