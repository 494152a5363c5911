/*
 * A holder class with no fields or methods.
 */
package welsara;

final class  UtilityHolder {
    private UtilityHolder() {
    }

    public UtilityHolder(ConstructorMarker marker) {
        // The marker is ignored; this only delegates to the private constructor.
        this();
    }
}
