/*
 * Holds a private table of seven decoded strings, filled at class initialization; instances come
 * only from the public constructor, which ignores its AccessMarker and delegates to the private
 * one.
 */
package welsara;

final class StringsHolder {
   private static String[] STRINGS;


   static {
      initStrings();
   }

   private StringsHolder() {
   }

   public StringsHolder(AccessMarker marker) {
      this();
   }

   // Decodes the string table of this class
   private static final void initStrings() {
      STRINGS = new String[]{StringDecoder.decode("", 1853312323), StringDecoder.decode("", 428878627), StringDecoder.decode("", -554612823), StringDecoder.decode("", 1044027943), StringDecoder.decode("", 1693641339), StringDecoder.decode("", 748590585), StringDecoder.decode("", -316309778)};
   }
}
