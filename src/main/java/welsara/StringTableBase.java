/*
 * Builds an eight-entry private string table during class initialization and otherwise only
 * extends CollectionsBase, acting as the parent of ListUtils3.
 */
package welsara;

class StringTableBase extends CollectionsBase {
   private static String[] strings;

   static {
      // Java initializes this class before ListUtils3, so this table is filled before the subclass
      // builds its own.
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{
              StringDecoder.decode("", -403080664),
              StringDecoder.decode("", -1555402624),
              StringDecoder.decode("", -402245716),
              StringDecoder.decode("", -1086997131),
              StringDecoder.decode("", 951879088),
              StringDecoder.decode("", -469134440),
              StringDecoder.decode("", -604200652),
              StringDecoder.decode("", -2102081289)
      };
   }
}
