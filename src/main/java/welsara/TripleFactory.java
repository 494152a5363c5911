/*
 * Creates SteppedRange instances from a start, end and step that are passed through unchanged.
 */
package welsara;

final class TripleFactory {
    public final SteppedRange create(int start, int end, int step) {
        return new SteppedRange(start, end, step);
    }

    private TripleFactory() {
    }

    public TripleFactory(ConstructorMarker marker) {
        this();
    }
}
