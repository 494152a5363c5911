/*
 * A checked exception that carries another throwable as its cause.
 */
package welsara;

class WrapperException extends Exception {
    private static final long serialVersion = 929872118275916521L;

    WrapperException(Throwable t) {
        super(t);
    }
}
