/*
 * Declares a final AssertionError subtype that adds no members of its own.
 */
package welsara;

public final class AssertionFailure extends AssertionError {
}
