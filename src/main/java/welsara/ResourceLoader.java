package welsara;

final class ResourceLoader {
   /** The bytes as hexadecimal digits, upper-case when upper is set. */
   public static String toHex(byte[] bytes, boolean upper) {
      StringBuilder hex = new StringBuilder(bytes.length * 2);
      for (byte b : bytes) {
         hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
      }
      return upper ? hex.toString().toUpperCase(java.util.Locale.ROOT) : hex.toString();
   }
}
