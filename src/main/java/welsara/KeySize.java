package welsara;

/** The size of the configured key, in bytes. */
final class KeySize {
   static byte validate(byte size) {
      return size;
   }
}
