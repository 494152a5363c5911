package welsara;

final class StringUtils extends StringTrimmer {
   /** The program's placeholder substitution: the value's text in place of every occurrence of the placeholder. */
   public static String replace(CharSequence text, String placeholder, Object value) {
      return replace(text.toString(), placeholder, String.valueOf(value), false, 0, null);
   }
}
