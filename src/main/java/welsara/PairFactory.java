/*
 * Builds a StringPair from two strings, kept in argument order.
 */
package welsara;

final class PairFactory {
   public static StringPair of(String first, String second) {
      return new StringPair(first, second);
   }
}
