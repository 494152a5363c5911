/*
 * Has a private no-argument constructor; the public constructor taking a ConstructorMarker just
 * delegates to it.
 */
package welsara;

final class NoInstance {
    private NoInstance() {}

    public NoInstance(ConstructorMarker constructorMarker) {
        this();
    }
}
