/*
 * Adds no members to EmptyLists, so it offers only what it inherits.
 */
package welsara;

final class SetUtils extends EmptyLists {
}
