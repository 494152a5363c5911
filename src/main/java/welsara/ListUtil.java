/*
 * EmptyLists under another name; it adds no members of its own.
 */
package welsara;

final class ListUtil extends EmptyLists {
}
