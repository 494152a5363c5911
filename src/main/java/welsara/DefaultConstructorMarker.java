/*
 * A ConstructorMarker subtype that declares no members of its own.
 */
package welsara;

final class DefaultConstructorMarker extends ConstructorMarker {
}
