/*
 * A final class extending Streams with no fields or methods of its own.
 */
package welsara;

final class AutoCloseableUtils extends Streams {
}
