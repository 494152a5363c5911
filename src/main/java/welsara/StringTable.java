/*
 * Builds a private static table of thirteen texts when the class loads, each produced by
 * StringDecoder.decode from a fixed integer key.
 */
package welsara;

class StringTable {
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * The array is assigned only after all thirteen decode calls return; if a decode call throws,
    * class initialization fails and the field stays null.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("",
            -117590226), StringDecoder.decode("", 2060368985),
            StringDecoder.decode("", -1270525018), StringDecoder.decode("", -2052303322),
            StringDecoder.decode("",
            -1649844493), StringDecoder.decode("", -1717082830),
            StringDecoder.decode("", -397936435),
            StringDecoder.decode("", -1626838290),
            StringDecoder.decode("",
            -940822672), StringDecoder.decode("", 1601741824),
            StringDecoder.decode("",
            -1734328780),
            StringDecoder.decode("",
            -423858192),
            StringDecoder.decode("", -1781759222)};
   }
}
