package welsara;

final class StringUtils extends StringTrimmer {
   /** Puts the value in place of each occurrence of the placeholder; an empty placeholder names no place. */
   public static String replace(CharSequence text, String placeholder, Object value) {
      if (placeholder.isEmpty()) {
         return text.toString();
      }
      return replace(text.toString(), placeholder, String.valueOf(value), false, 0, null);
   }

   /** A player id as given: a uuid in its usual form. */
   public static String clean(String id) {
      return NameUtils.normalize(id);
   }
}
