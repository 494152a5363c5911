/*
 * Holds one shared anonymous EmptyMarker instance, created once at class load.
 */
package welsara;

@Kind(value = 1)
final class EmptyHolder {
    protected static final EmptyMarker EMPTY = new EmptyMarker() {};
}
