/*
 * A final class extending EmptyLists that adds no members of its own.
 */
package welsara;

final class ArgUtils extends EmptyLists {
}
