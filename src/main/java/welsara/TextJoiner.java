/*
 * Inherits everything from EmptyLists and adds no members of its own.
 */
package welsara;

final class TextJoiner extends EmptyLists {
}
