/*
 * Holds two values of independent types, fixed at construction and read back unchanged.
 */
package welsara;

/** Two values. */
class Pair<A, B> {
   private final A first;
   private final B second;

   Pair(A first, B second) {
      this.first = first;
      this.second = second;
   }

   public final A getFirst() {
      return this.first;
   }

   public final B getSecond() {
      return this.second;
   }
}
