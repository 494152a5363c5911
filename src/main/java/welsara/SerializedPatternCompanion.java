/*
 * A class whose only constructor takes a marker and keeps nothing.
 */
package welsara;

final class SerializedPatternCompanion {
   SerializedPatternCompanion(ConstructorMarker marker) {
   }
}
