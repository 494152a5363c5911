/*
 * A class whose only constructor takes a marker and keeps nothing.
 */
package welsara;

final class RegexCompanion {
   RegexCompanion(ConstructorMarker marker) {
   }
}
