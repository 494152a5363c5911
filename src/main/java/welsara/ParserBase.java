/*
 * Declares an empty base class with no state or behaviour.
 */
package welsara;

class ParserBase {
}
