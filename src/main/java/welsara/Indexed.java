/*
 * A marker interface with no members; implementing it adds no behaviour.
 */
package welsara;

interface Indexed {
}
