/*
 * Wraps a source in OneShotIterable unless it already is one, so wrappers never stack.
 */
package welsara;

final class Sequences {
   public static CacheSource constrainOnce(CacheSource source) {
      return source instanceof OneShotIterable ? source : new OneShotIterable(source);
   }
}
