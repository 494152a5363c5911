/*
 * Builds a Tuple from any two objects, kept in argument order.
 */
package welsara;

final class Pairs {
   public static Tuple of(Object first, Object second) {
      return new Tuple(first, second);
   }
}
