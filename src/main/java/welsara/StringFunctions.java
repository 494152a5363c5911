/*
 * Adds no members and reaches StringTrimmer's static text helpers by inheritance.
 */
package welsara;

final class StringFunctions extends StringTrimmer {
}
