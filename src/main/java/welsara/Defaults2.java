/*
 * Holds one non-final static string field, EMPTY, shared across the package.
 */
package welsara;

class Defaults2 {
    public Defaults2() {
        super();
    }

    protected static String EMPTY = "";
}
