/*
 * Declares a final subclass of BaseEntry that adds no members.
 */
package welsara;

final class FallbackEntry extends BaseEntry {

}
