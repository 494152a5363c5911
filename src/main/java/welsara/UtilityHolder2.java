/*
 * Holder whose only public constructor delegates to the private one.
 */
package welsara;

final class UtilityHolder2 {
   private UtilityHolder2() {
   }

   public UtilityHolder2(ConstructorMarker marker) {
      this();
   }
}
