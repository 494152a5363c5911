package welsara;

/**
 * A Pair whose two values are both character sequences.
 */
final class TextPair extends Pair<CharSequence, CharSequence> {
   TextPair(CharSequence first, CharSequence second) {
      super(first, second);
   }
}
