package welsara;

/** Little-endian reads and writes of numbers of a given byte length. */
final class ByteUtils {
   private ByteUtils() {
   }

   static long getValue(byte[] data, int offset, int length) {
      long value = 0L;
      for (int i = length - 1; i >= 0; i--) {
         value = (value << 8) | (data[offset + i] & 0xFFL);
      }
      return value;
   }

   static void putValue(byte[] data, long value, int offset, int length) {
      for (int i = 0; i < length; i++) {
         data[offset + i] = (byte) (value & 0xFFL);
         value >>= 8;
      }
   }
}
