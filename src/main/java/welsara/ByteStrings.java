/*
 * Gives the byte as signed decimal text, e.g. -1 for 0xFF.
 */
package welsara;

final class ByteStrings {
   private ByteStrings() {
   }

   public static String toText(byte value) {
      return String.valueOf(value);
   }
}
