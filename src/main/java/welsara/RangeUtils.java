/*
 * Caps a value: coerceAtMost(7, 5) gives 5, coerceAtMost(3, 5) gives 3.
 */
package welsara;

final class RangeUtils {
   public static int coerceAtMost(int value, int maximum) {
      return value > maximum ? maximum : value;
   }
}
