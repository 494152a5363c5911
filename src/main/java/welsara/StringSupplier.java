package welsara;

/**
 * Single-method supplier of a string value, usable as a lambda target.
 */
interface StringSupplier {
   String getValue();
}
