/*
 * Its only public constructor takes a ConstructionToken and ignores it.
 */
package welsara;

final class NonInstantiable {
    private NonInstantiable() {
        super();
    }

    public NonInstantiable(ConstructionToken token) {
        this();
    }
}
