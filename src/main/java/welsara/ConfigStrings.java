/*
 * Keeps a private table of twenty strings for this StringCleaner subclass, filled once at class
 * initialization by decoding each integer key through StringDecoder.decode.
 */
package welsara;

class ConfigStrings extends StringCleaner {

   private static String[] STRINGS;


   static {
      // Runs at class initialization, so STRINGS is filled before any code here can index it.
      initStrings3();
   }

   // Decodes the string table of this class
   private static final void initStrings3() {
      // Array position is the lookup index, so entries must keep this order.
      STRINGS = new String[]{StringDecoder.decode("", 1899492019), StringDecoder.decode("", -714088811), StringDecoder.decode("", -433259469), StringDecoder.decode("", 956686399), StringDecoder.decode("", -2134786355), StringDecoder.decode("", -1841733758), StringDecoder.decode("", -1192142610), StringDecoder.decode("", -478701985), StringDecoder.decode("", -45399905), StringDecoder.decode("", 1210349751), StringDecoder.decode("", -106488675), StringDecoder.decode("", -238144022), StringDecoder.decode("", 1221348124), StringDecoder.decode("", 336132773), StringDecoder.decode("", 1112578855), StringDecoder.decode("", 1017410244), StringDecoder.decode("", 2119975005), StringDecoder.decode("", 1302392241), StringDecoder.decode("", -645448611), StringDecoder.decode("", -83985719)};
   }

}
