/*
 * A class with no members beyond those every Object has.
 */
package welsara;

class StringTableBase2 {
}
