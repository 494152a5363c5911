/*
 * A MessageBase subclass that adds only a private table of eight strings, filled once when the
 * class is initialized.
 */
package welsara;

class Messages2 extends MessageBase {
    static {
        // Fills strings at class initialization, before any static use of the table.
        initStrings();

    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[]{StringCipher.decode("", -2145707309),
                StringCipher.decode("", -974533466),
                StringCipher.decode("", -611701347),
                StringCipher.decode("", 1651598302),
                StringCipher.decode("", 1959676855),
                StringCipher.decode("", 1345347765),
                StringCipher.decode("", 1963982445),
                StringCipher.decode("", 363641122)
        };
    }
}
