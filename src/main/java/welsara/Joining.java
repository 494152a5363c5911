/*
 * A final subclass of EmptyLists with no members of its own.
 */
package welsara;

final class Joining extends EmptyLists {
}
