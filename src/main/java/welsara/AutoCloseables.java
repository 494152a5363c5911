/*
 * A final class extending Streams that declares nothing of its own.
 */
package welsara;

final class AutoCloseables extends Streams {
}
