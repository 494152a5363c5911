package welsara;

/** Placeholder substitution of several pairs at once (CharUtil holds it), under the name one command uses. */
final class TextUtils2 {
   private TextUtils2() {
   }

   public static CharSequence replacePairs(CharSequence text, CharSequence[] pairs) {
      return CharUtil.replacePlaceholders(text, pairs);
   }
}
