/*
 * Holds two constant boolean flags and one instance created when the class loads, behind a private
 * constructor.
 */
package welsara;

final class BooleanFlags {
    protected static final boolean TRUE_FLAG = true;

    protected static final boolean FALSE_FLAG = false;

    protected static final BooleanFlags INSTANCE;

    private BooleanFlags() {
    }

    static {
        INSTANCE = new BooleanFlags();
    }
}
