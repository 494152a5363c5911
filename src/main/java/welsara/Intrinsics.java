/*
 * A final subclass of ObjectUtils that adds no members of its own.
 */
package welsara;

final class Intrinsics extends ObjectUtils {
}
