package welsara;

/** Reads an id as another store writes it: a uuid written without dashes gets them; any other text stays as it is. */
final class TextDecoder {
   static final TextDecoder INSTANCE = new TextDecoder();

   public String decode(String text) {
      if (text != null && text.length() == 32 && text.chars().allMatch(c -> Character.digit(c, 16) >= 0)) {
         return text.substring(0, 8) + '-' + text.substring(8, 12) + '-' + text.substring(12, 16) + '-' + text.substring(16, 20) + '-' + text.substring(20);
      }
      return text;
   }
}
