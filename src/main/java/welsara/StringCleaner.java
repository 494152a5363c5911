/*
 * Empties a StringBuilder in place and returns it, after a null check on the argument whose
 * message comes from a string table built once when the class loads.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

class StringCleaner extends StringsBase {
    /**
     * Filled by the static initializer; clear reads index 0, so the table has to exist before
     * clear runs, which class initialization ensures.
     */
    private static String[] strings;

    static {
        // Runs during class initialization, before any static method of this class can be called.
        loadStrings();
    }

    /**
     * Takes the builder the caller already holds rather than creating a new one, so every
     * reference to that builder sees it emptied.
     */
    @NotNull
    public static final StringBuilder clear(@NotNull final StringBuilder stringBuilder) {
        // The check comes before setLength, so the argument is examined before anything is
        // modified.
        ObjectUtils.checkNotNull(stringBuilder, StringCleaner.strings[0]);
        // Setting the length to zero drops the contents but keeps the allocated capacity, so the
        // builder can be refilled without growing again.
        stringBuilder.setLength(0);
        // Returning the same instance lets callers chain, for example clear(sb).append(x).
        return stringBuilder;
    }
    
    // Encoded string table
    private static final void loadStrings() {
        // Builds a 45-entry table with one decode call per entry, each with its own fixed integer
        // argument; entries are read by index, so reordering them changes what each index yields.
        StringCleaner.strings = new String[]{StringDecoder.decode("", 2038704270),
                StringDecoder.decode("", -824449859),
                StringDecoder.decode("", -1544162117),
                StringDecoder.decode("", 391788472),
                StringDecoder.decode("", 1995054343),
                StringDecoder.decode("", -1538680446),
                StringDecoder.decode("", -645019688),
                StringDecoder.decode("", -610843921),
                StringDecoder.decode("", -1488638388),
                StringDecoder.decode("", 2071359889),
                StringDecoder.decode("", 512578232),
                StringDecoder.decode("", -445041958),
                StringDecoder.decode("", 553098934),
                StringDecoder.decode("", -255125018),
                StringDecoder.decode("", 1136422664),
                StringDecoder.decode("", 855386433),
                StringDecoder.decode("", 964238846),
                StringDecoder.decode("", 1910187905),
                StringDecoder.decode("", 133667327),
                StringDecoder.decode("", 542125660),
                StringDecoder.decode("", 1797190006),
                StringDecoder.decode("", 1053483997),
                StringDecoder.decode("", -1223105797),
                StringDecoder.decode("", 210278482),
                StringDecoder.decode("", 1566508121),
                StringDecoder.decode("", 241664319),
                StringDecoder.decode("", 2000047337),
                StringDecoder.decode("", 661711005),
                StringDecoder.decode("", 1857826375),
                StringDecoder.decode("", 618072258),
                StringDecoder.decode("", -1708119319),
                StringDecoder.decode("", 1399840246),
                StringDecoder.decode("", 1834132291),
                StringDecoder.decode("", 1316723535),
                StringDecoder.decode("", -1991984378),
                StringDecoder.decode("", 1703473452),
                StringDecoder.decode("", 1563842302),
                StringDecoder.decode("", -2119396425),
                StringDecoder.decode("", -382618110),
                StringDecoder.decode("", 1943998984),
                StringDecoder.decode("", -58703943),
                StringDecoder.decode("", 313436475),
                StringDecoder.decode("", 1372651012),
                StringDecoder.decode("", 1117589947),
                StringDecoder.decode("", 2112983329)};
    }
}
