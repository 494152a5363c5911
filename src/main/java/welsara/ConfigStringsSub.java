/*
 * Extends AbstractConfigStrings and, at class initialization, fills its own private four-entry
 * STRINGS table by decoding each integer key with StringDecoder.
 */
package welsara;

class ConfigStringsSub extends AbstractConfigStrings {

   private static String[] STRINGS;

   static {
      initStrings();
   }

   // Decodes the string table of this class
   private static final void initStrings() {
      STRINGS = new String[]{StringDecoder.decode("", 310115521), StringDecoder.decode("", 1674185281), StringDecoder.decode("", -1198935995), StringDecoder.decode("", -332676874)};
   }

}
