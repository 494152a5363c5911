/*
 * A final class extending EmptyLists that declares nothing of its own.
 */
package welsara;

final class ArrayFunctions extends EmptyLists {
}
