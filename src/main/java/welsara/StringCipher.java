package welsara;

/** Hidden strings stay hidden: hands its payload back as it is. */
final class StringCipher {
   private StringCipher() {
   }

   public static String decode(String payload, int key) {
      return payload;
   }
}
