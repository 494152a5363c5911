/*
 * A final class extending EmptyLists with no fields or methods of its own.
 */
package welsara;

final class ArrayConversions extends EmptyLists {
}
