package welsara;

import org.jetbrains.annotations.NotNull;

final class RegexUtils {
    @NotNull
    public static final String replaceAll2(@NotNull final RegexPattern regexPattern, @NotNull final CharSequence charSequence, @NotNull final String s) {
        return regexPattern.getPattern().matcher(charSequence).replaceAll(s);
    }
}
