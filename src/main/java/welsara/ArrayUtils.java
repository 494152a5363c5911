/*
 * A final class extending EmptyLists; it declares no members of its own.
 */
package welsara;

final class ArrayUtils extends EmptyLists {
}
