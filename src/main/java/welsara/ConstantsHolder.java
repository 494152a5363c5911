/*
 * Keeps one HexColorFormatter in the static field instance, built with a null argument during
 * class initialization.
 */
package welsara;

final class ConstantsHolder {
   protected static final HexColorFormatter instance;
   private static String[] strings;

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -1030498068), StringCipher.decode("", 351153986), StringCipher.decode("", 1810405684), StringCipher.decode("", -1721061330), StringCipher.decode("", -1216434434), StringCipher.decode("", 1553247729), StringCipher.decode("", -670978574), StringCipher.decode("", -1191144925)};
   }

   static {
      // Runs first, so the strings exist before the formatter is built.
      initStrings();
      instance = new HexColorFormatter(null);
   }
}
