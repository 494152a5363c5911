package welsara;

/** The default of a time column: a type code of -1 gives none. */
final class SqlDefaults {
   public static String defaultFor(byte type) {
      return type < 0 ? "" : String.valueOf(type);
   }
}
