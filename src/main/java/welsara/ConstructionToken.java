/*
 * An empty subclass of ConstructorMarker that adds no members of its own.
 */
package welsara;

final class ConstructionToken extends ConstructorMarker {
}
