package welsara;

/** Hidden strings stay hidden: hands its payload back as it is. */
final class Decryptor {
   private Decryptor() {
   }

   public static String decrypt(String payload, int key) {
      return payload;
   }
}
