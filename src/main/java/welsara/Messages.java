/*
 * Extends StringTableBase and, when the class loads, fills a private table of five strings, each
 * produced by StringDecoder from a numeric key.
 */
package welsara;

class Messages extends StringTableBase {
    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1272218147),
                StringDecoder.decode("", -1924847572),
                StringDecoder.decode("", 475833456),
                StringDecoder.decode("", -220453169),
                StringDecoder.decode("", -1252111507)};
    }
}
