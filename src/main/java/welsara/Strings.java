/*
 * Extends StringsBase and, at class load, fills a private table of 28 strings. Each string is
 * produced by StringDecoder from its own fixed numeric key, and its array position is its index.
 */
package welsara;

class Strings extends StringsBase {
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Runs from the static initializer, so the table is complete before any other static access to
     * the class finishes. Entries keep their listed order, so index n always holds the result for
     * the nth key.
     */
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -249946903),
                StringDecoder.decode("", -338631372),
                StringDecoder.decode("", 543945495),
                StringDecoder.decode("", -1524973109),
                StringDecoder.decode("", -474685776),
                StringDecoder.decode("", 2147477713),
                StringDecoder.decode("", 972756573),
                StringDecoder.decode("", 847173753),
                StringDecoder.decode("", -175349175),
                StringDecoder.decode("", -912999477),
                StringDecoder.decode("", -700883283),
                StringDecoder.decode("", 226838516),
                StringDecoder.decode("", 293349989),
                StringDecoder.decode("", 425042324),
                StringDecoder.decode("", 1861201261),
                StringDecoder.decode("", -42189481),
                StringDecoder.decode("", -937175129),
                StringDecoder.decode("", 503908931),
                StringDecoder.decode("", 39115993),
                StringDecoder.decode("", 472476626),
                StringDecoder.decode("", -1697825895),
                StringDecoder.decode("", 611474458),
                StringDecoder.decode("", 1153625159),
                StringDecoder.decode("", 2023852513),
                StringDecoder.decode("", -315305816),
                StringDecoder.decode("", -1622980500),
                StringDecoder.decode("", -1784029918),
                StringDecoder.decode("", -362949826)};
    }
}
