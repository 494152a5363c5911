/*
 * A MutableHolder with nothing added; MessageBuilder.personalize keeps a viewer's address in one.
 */
package welsara;

final class KeyRecord extends MutableHolder {
}
