/*
 * Holds one mutable static prefix that starts empty and is shared by every class that reads it.
 */
package welsara;

class PrefixHolder {
    public PrefixHolder() {
    }

    protected static String prefix = "";
}
