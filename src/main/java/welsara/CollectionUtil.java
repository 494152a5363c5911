/*
 * EmptyLists under another name, with no members of its own.
 */
package welsara;

final class CollectionUtil extends EmptyLists {
}
