/*
 * Adds no members to StringsBase, so it offers only what it inherits.
 */
package welsara;

class StringBase extends StringsBase {
}
