package welsara;

final class UnsignedInt {
   // An unsigned int is held in the same 32 bits
   public static int normalize(int value) {
      return value;
   }
}
