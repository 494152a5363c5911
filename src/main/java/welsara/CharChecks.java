/*
 * Static character and radix helpers that delegate to java.lang.Character; checkRadix builds its
 * error text from the strings table that the static block fills when the class loads.
 */
package welsara;

class  CharChecks {
    /**
     * Either test is enough: Character.isWhitespace covers tabs and line breaks but not no-break
     * spaces, while isSpaceChar covers every Unicode space separator, including the no-break
     * space.
     */
    public static final boolean isWhitespaceOrSpace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static final int digit(char ch, int radix) {
        // Returns -1 when ch is not a digit in the given radix.
        return Character.digit((int)ch, radix);
    }

    public static final int checkRadix(int radix) {
        // Accepts 2 through 36 inclusive. A radix of 1 fails the first comparison and throws; 36
        // passes and is returned unchanged.
        if (!(2 <= radix ? radix <= 36 : false)) {
            String message = strings[23] + radix + strings[24] + new IntRange(2, 36);
            throw new IllegalArgumentException(message);
        } else {
            return radix;
        }
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        CharChecks.strings = new String[]{StringDecoder.decode("", 943070896), StringDecoder.decode("", -639783466), StringDecoder.decode("", 2050032312), StringDecoder.decode("", -1593334361), StringDecoder.decode("", -1798146448), StringDecoder.decode("", -1398962516), StringDecoder.decode("", 1759384722), StringDecoder.decode("", 149630733), StringDecoder.decode("", 1567060486), StringDecoder.decode("", 1541157650), StringDecoder.decode("", 2026156114), StringDecoder.decode("", -462237422), StringDecoder.decode("", -1297456980), StringDecoder.decode("", 1506365007), StringDecoder.decode("", -1849062374), StringDecoder.decode("", 1935165435), StringDecoder.decode("", 669945674), StringDecoder.decode("", -1261150425), StringDecoder.decode("", 252865300), StringDecoder.decode("", 1515387021), StringDecoder.decode("", 1664738691), StringDecoder.decode("", -1810190252), StringDecoder.decode("", -629074455), StringDecoder.decode("", 1445816493), StringDecoder.decode("", -1919235208)};
    }
}
