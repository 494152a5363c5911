package welsara;

/** Hidden strings stay hidden: hands its payload back as it is. */
final class ObfuscatedStrings {
   private ObfuscatedStrings() {
   }

   public static String decode(String payload, int key) {
      return payload;
   }
}
