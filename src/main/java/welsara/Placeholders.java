package welsara;

/** Pairwise placeholder substitution under another name; CharUtil holds it. */
final class Placeholders {
   private Placeholders() {
   }

   public static String replace(CharSequence text, CharSequence[] pairs) {
      return CharUtil.replacePlaceholders(text, pairs);
   }
}
