/*
 * Parses ASCII octal header fields: readEntry turns two 12-byte fields, at offset and offset+12,
 * into a ZipEntryInfo, and readFlag tests one byte for the value 1.
 */
package welsara;

/** Reads the fixed-width octal fields of an archive header block. */
final class ZipReader {
   private ZipReader() {
   }

   static ZipEntryInfo readEntry(byte[] data, int offset) {
      return new ZipEntryInfo(readOctal(data, offset, 12), readOctal(data, offset + 12, 12));
   }

   static boolean readFlag(byte[] data, int offset) {
      return data[offset] == 1;
   }

   private static long readOctal(byte[] data, int offset, int length) {
      long value = 0L;
      for (int i = offset; i < offset + length; i++) {
         byte b = data[i];
         // NUL and space are padding: they are skipped while the value is still 0, and after a
         // nonzero value they end the field, so "  17 " gives 1*8+7 = 15.
         if (b == 0 || b == ' ') {
            if (value != 0L) {
               break;
            }
            continue;
         }
         // Any other byte outside '0'..'7' stops parsing with an exception that names its index.
         if (b < '0' || b > '7') {
            throw new IllegalArgumentException("invalid octal digit at offset " + i);
         }
         value = (value << 3) + (b - '0');
      }
      return value;
   }
}
