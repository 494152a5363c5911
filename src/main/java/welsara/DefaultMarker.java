/*
 * Its constructor accepts a ConstructorMarker and ignores it; no state is kept.
 */
package welsara;

final class DefaultMarker {
   DefaultMarker(ConstructorMarker marker) {
   }
}
