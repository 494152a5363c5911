/*
 * Declares no members and only provides a final subclass of SharedUtilsBase.
 */
package welsara;

final class SharedUtils extends SharedUtilsBase {
}
