package welsara;

/** Puts a value in place of each occurrence of a text. */
final class MessageFormatter {
   MessageFormatter(ConstructorMarker marker) {
   }

   public String format(CharSequence text, String target, Object value) {
      return text.toString().replace(target, String.valueOf(value));
   }
}
