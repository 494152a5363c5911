/*
 * A Pair of two strings, both passed unchanged to the Pair constructor.
 */
package welsara;

final class StringPair extends Pair<String, String> {
   StringPair(String first, String second) {
      super(first, second);
   }
}
