/*
 * A final class extending ConstructorMarker that declares no members of its own.
 */
package welsara;

final class AccessMarker extends ConstructorMarker {
}
