/*
 * Finds the last element an arithmetic progression really reaches before it passes its bound,
 * using a modulo that stays non-negative for negative inputs.
 */
package welsara;

final class ProgressionMath {
   /** The last element a progression from start towards end by step reaches. */
   public static int computeEnd(int start, int end, int step) {
      if (step > 0) {
         // Start 1, end 10, step 4: mod(2 - 1, 4) = 1, so the last element is 9 (1, 5, 9).
         return start >= end ? end : end - differenceModulo(end, start, step);
      } else if (step < 0) {
         return start <= end ? end : end + differenceModulo(start, end, -step);
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }

   private static int mod(int a, int b) {
      int mod = a % b;
      // Java's % keeps the sign of the dividend: -3 % 4 is -3, and adding 4 gives 1.
      return mod >= 0 ? mod : mod + b;
   }

   private static int differenceModulo(int a, int b, int c) {
      return mod(mod(a, c) - mod(b, c), c);
   }
}
