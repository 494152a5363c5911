package welsara;

import org.jetbrains.annotations.NotNull;

final class RegexUtils {
    @NotNull
    public static final String replaceAll(@NotNull final RegexPattern pattern, @NotNull final CharSequence input, @NotNull final String replacement) {
        return pattern.getPattern().matcher(input).replaceAll(replacement);
    }
}
