/*
 * Its static initializer fills a private table of four strings from StringDecoder when the class
 * loads.
 */
package welsara;

class LookupStrings extends StringBase {
   private static String[] labels;

   static {
      initStrings();
   }

   private static final void initStrings() {
      labels = new String[]{StringDecoder.decode("", 1717533362), StringDecoder.decode("", 519537308), StringDecoder.decode("", -534675291), StringDecoder.decode("", 1768479768)};
   }
}
