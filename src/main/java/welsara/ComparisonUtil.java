/*
 * Compares two Comparable values that may be null, ordering null before any non-null value and
 * deferring to compareTo otherwise.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

class ComparisonUtil {
    public static final int compareValues(@Nullable Comparable comparable0, @Nullable Comparable comparable1) {
        // The same reference, including two nulls, gives 0 without calling compareTo. Otherwise
        // null sorts first: (null, 5) gives -1 and (5, null) gives 1. Only two distinct non-null
        // values reach compareTo, with the first as receiver, so its result is returned unchanged.
        return comparable0 == comparable1 ? 0 : (comparable0 == null ? -1 : (comparable1 == null ? 1 : (comparable0.compareTo(comparable1))));
    }

    static {
        // Runs once at class initialization to fill strings.
        initStrings();

    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[]{StringCipher.decode("", 1183114050),
                StringCipher.decode("", 1371266620), StringCipher.decode("", -1698586936),
                StringCipher.decode("", -1668420955), StringCipher.decode("", -1344733028),
                StringCipher.decode("", -1393819805),
                StringCipher.decode("", -9234987), StringCipher.decode("", -1635219963),
                StringCipher.decode("", 1794596083),
                StringCipher.decode("", -711135338), StringCipher.decode("", 1648842861),
                StringCipher.decode("", -860788707),
                StringCipher.decode("", -1025826935), StringCipher.decode("", 1530488445), StringCipher.decode("", -1280427579)
        };
    }

}
