/*
 * Turns a string into a Double, returning null for text that fails a numeric check or that
 * parseDouble rejects.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

class SafeNumberParser extends ParserBase {
    /** Parses the text as a double, or returns null when it is not a valid number. */
    public static final Double parseOrNull(@NotNull String text) {
        // A null argument is rejected before any parsing, with a message taken from the class's
        // string table.
        ParameterChecks.checkNotNull((Object) text, strings3[5]);
        Double d = null;
        try {
            // When the numeric check fails, d stays null and is returned.
            if (StringChecks.numeric.isNumeric(text)) {
                d = Double.parseDouble(text);
            }
            return d;
        } catch (NumberFormatException unused) {
            return null;
        }
    }
    private static String[] strings3;
    private static void initStrings5(){
        strings3 = new String[]{StringDecoder.decode("",-391860620),StringDecoder.decode("",-2052735332),StringDecoder.decode("",212193677),StringDecoder.decode("",758868283),StringDecoder.decode("",-2053803439),StringDecoder.decode("",-714925563),StringDecoder.decode("",1062396089),StringDecoder.decode("",202891659),StringDecoder.decode("",-1377423090),StringDecoder.decode("",-617667532),StringDecoder.decode("",914508217)};
    }
    static {
        // Runs once at class load, so strings3 is filled before parseOrNull reads index 5.
        initStrings5();
    }
}
