/*
 * An unchecked exception that declares no constructors or members of its own.
 */
package welsara;

public class LiteException extends RuntimeException {
}
