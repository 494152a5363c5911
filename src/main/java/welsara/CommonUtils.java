/*
 * Declares no members and only provides a final subclass of CommonUtilsBase.
 */
package welsara;

final class CommonUtils extends CommonUtilsBase {
}
