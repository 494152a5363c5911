/*
 * Helpers that compare strings with support for SQL LIKE-style wildcards; instances come from the
 * ConstructorMarker constructor.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

final class LikeUtils {
    private static String[] strings;

    static {
        initStrings();
    }

    public final boolean isEqualNonNull(@Nullable String a, @Nullable String b) {
        // A null first argument gives false, even when both arguments are null.
        return a != null && ObjectUtils.areEqual(a, b);
    }

    public final boolean matchesLike(boolean trim, @Nullable String value, @Nullable String other, boolean fuzzy) {
        // Any null input, or trim set to false, gives false before anything is compared.
        if (!trim || other == null || value == null) {
            return false;
        }
        if (!ObjectUtils.areEqual(other, value)) {
            if (!fuzzy) {
                return false;
            }
            // When the strings differ and fuzzy is set, value is rewritten by the helper using the
            // two decoded strings, and other must match the resulting pattern.
            if (!new RegexPattern(CachedModule.helper.format(value, strings[0], strings[1])).matches(other)) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasWildcard(@Nullable String value) {
        // True for a value that contains '%' or '_', the two LIKE wildcards.
        return value != null && (StringTrimmer.contains(value, '%', false, 2, null) || StringTrimmer.contains(value, '_', false, 2, null));
    }

    private LikeUtils() {
    }

    public LikeUtils(ConstructorMarker marker) {
        this();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -613704116), StringDecoder.decode("", -1270425437)};
    }
}
