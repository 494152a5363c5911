/*
 * Static helpers that read optional numbers from an argument array and fall back to a default when
 * an argument is absent or does not parse. They also lowercase string arrays in a fixed locale and
 * write a triple's three parts. The static block fills the strings table as the class loads,
 * before any method can use it.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

final class ArgParser {
    private static String[] strings;

    static {
        initStrings();
    }

    public static final List toLowerList(@NotNull String[] values) {
        String[] array = values;
        // No ArrayList is allocated for an empty input.
        if (array.length == 0) {
            return EmptyLists.emptyList();
        }
        String[] source = array;
        Collection destination = (Collection) new ArrayList(array.length);
        for (String item : source) {
            Collection target = destination;
            if (item == null) {
                throw new NullPointerException(strings[0]);
            }
            // Locale.ENGLISH keeps the result independent of the default locale, so "TITLE"
            // becomes "title" even where the default locale would map 'I' to a dotless i.
            String lower = item.toLowerCase(Locale.ENGLISH);
            target.add(lower);
        }
        return (List) destination;
    }

    public static final Integer getInteger(@NotNull String[] args, int index) {
        String arg = (String) SqlDialect.getArg(args, index);
        return arg != null ? StringTrimmer.toInteger(arg) : null;
    }

    public static final int getIntOrDefault(@NotNull String[] args, int index, int defaultValue) {
        Integer number = getInteger(args, index);
        return number != null ? number.intValue() : defaultValue;
    }

    public static final double getDoubleOrDefault(@NotNull String[] args, int index, double defaultValue) {
        Double parsed;
        String arg = (String) SqlDialect.getArg(args, index);
        return (arg == null || (parsed = StringTrimmer.toDouble(arg)) == null) ? defaultValue : parsed.doubleValue();
    }

    public static final void writeTo(@NotNull Triple2 triple, @NotNull ValueWriter writer) throws IOException, SQLException {
        // The parts are written in the order first, second, third, and a failure stops the later
        // writes.
        writer.writeValue(triple.getFirst());
        writer.writeValue(triple.getSecond());
        writer.writeValue(triple.getThird());
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -43176755)};
    }

    /** The page number given at this index (the first page when none is given). */
    public static final int parsePage(@NotNull String[] args, int index, double pages) {
        Integer page = getInteger(args, index);
        // Values below 1 are raised to 1, so 0 or -4 give 1 and 7 gives 7.
        return page != null ? Math.max(1, page.intValue()) : 1;
    }
}
