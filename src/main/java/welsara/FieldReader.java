package welsara;

import java.nio.charset.CharacterCodingException;
import java.util.Arrays;

/** Reads the little-endian numbers and the text fields of a dump header. */
final class FieldReader {
   private FieldReader() {
   }

   static int readInt(byte[] data, int offset) {
      return (int) ByteUtils.getValue(data, offset, 4);
   }

   static String readString(ByteDecoder decoder, byte[] data, int offset, int length) throws CharacterCodingException {
      return decoder.decode(Arrays.copyOfRange(data, offset, offset + length));
   }
}
