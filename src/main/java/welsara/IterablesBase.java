/*
 * An open subclass of EmptyLists with no members of its own.
 */
package welsara;

class IterablesBase extends EmptyLists {
}
