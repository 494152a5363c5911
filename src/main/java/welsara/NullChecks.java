/*
 * ObjectUtils under another name, with all its static checks and nothing added.
 */
package welsara;

final class NullChecks extends ObjectUtils {
}
