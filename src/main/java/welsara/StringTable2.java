/*
 * Fills a private table of fourteen strings through StringDecoder once, when the class is
 * initialized; it extends StringTableBase and adds no other members.
 */
package welsara;

class StringTable2 extends StringTableBase {
private static String[] strings;

static {
initStrings();
}

private static final void initStrings() {
strings = new String[]{
StringDecoder.decode("", 1388613548),
StringDecoder.decode("", 1899576307),
StringDecoder.decode("", 1561841546),
StringDecoder.decode("", -323446791),
StringDecoder.decode("", 1474248739),
StringDecoder.decode("", 2115436445),
StringDecoder.decode("", 1937642695),
StringDecoder.decode("", 315431703),
StringDecoder.decode("", -1632545345),
StringDecoder.decode("", -1885580332),
StringDecoder.decode("", 785707420),
StringDecoder.decode("", 1224352780),
StringDecoder.decode("", -1620838433),
StringDecoder.decode("", -818297094)

};
}
}
