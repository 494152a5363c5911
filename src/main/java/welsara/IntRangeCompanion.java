/*
 * A final class whose only constructor takes a ConstructorMarker and ignores it.
 */
package welsara;

final class IntRangeCompanion {
   IntRangeCompanion(ConstructorMarker marker) {
   }
}
