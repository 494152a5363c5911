/*
 * A MutableHolder with nothing added; it carries the one public value field.
 */
package welsara;

final class MessageHolder extends MutableHolder {
}
