package welsara;

/** Placeholder substitution under the name the commands use; StringUtils holds it. */
final class TextReplacer {
   private TextReplacer() {
   }

   public static String replace(CharSequence text, CharSequence placeholder, Object value) {
      return StringUtils.replace(text, placeholder.toString(), value);
   }
}
