/*
 * Declares nextValue for subclasses; the constructor stores none of its arguments.
 */
package welsara;

abstract class RandomSource {
   RandomSource(long seed, int mask, ConstructorMarker marker) {
   }

   public abstract int nextValue(int bound);
}
