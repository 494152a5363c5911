/*
 * Adds no members and reaches StringTrimmer's static text helpers by inheritance.
 */
package welsara;

final class StringUtil extends StringTrimmer {
}
