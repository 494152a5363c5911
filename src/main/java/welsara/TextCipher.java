package welsara;

/** Hidden strings stay hidden: hands its payload back as it is. */
final class TextCipher {
   private TextCipher() {
   }

   public static String decode(String payload, int key) {
      return payload;
   }
}
