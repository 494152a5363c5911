package welsara;

/** The byte code of a punishment as text (-1: none). */
final class TypeCodes {
   public static String name(byte code) {
      return String.valueOf(code);
   }
}
