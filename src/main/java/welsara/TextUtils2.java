package welsara;

/** Placeholder substitution of several pairs at once. */
final class TextUtils2 {
   private TextUtils2() {
   }

   /** Replaces each placeholder (even index) with the value after it. */
   public static CharSequence replacePairs(CharSequence text, CharSequence[] pairs) {
      String result = text.toString();
      for (int i = 0; i + 1 < pairs.length; i += 2) {
         result = StringUtils.replace(result, pairs[i].toString(), pairs[i + 1]);
      }
      return result;
   }
}
