/*
 * Declares an empty package-private class with no members.
 */
package welsara;

class BaseEntry {
}
