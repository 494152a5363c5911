/*
 * Two static handlers taking an int; both do nothing.
 */
package welsara;

class NoOpHandler {
    public static final void ignoreSignal(int i) {
    }

    public static final void ignoreLevel(int i) {
    }
}
