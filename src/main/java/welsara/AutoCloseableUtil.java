/*
 * A final class extending Streams that adds no members of its own.
 */
package welsara;

final class AutoCloseableUtil extends Streams {
}
