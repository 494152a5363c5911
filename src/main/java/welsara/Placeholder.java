/*
 * Declares an empty final class with no members or behavior.
 */
package welsara;

final class Placeholder {
}
