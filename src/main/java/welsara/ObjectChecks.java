/*
 * ObjectUtils under a second name; every check behaves the same.
 */
package welsara;

final class ObjectChecks extends ObjectUtils {
}
