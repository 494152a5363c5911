/*
 * A final class extending EmptyLists that adds no fields or methods.
 */
package welsara;

final class ArrayUtil extends EmptyLists {
}
