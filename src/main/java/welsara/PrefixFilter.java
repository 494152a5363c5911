/*
 * Callback that checks lines for a fixed prefix. On a match it stores the rest of the line in the
 * shared holder and returns false. Every other line returns true and leaves the holder unchanged.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PrefixFilter extends LambdaBase implements ValueWriter {
    private static String[] messages;
    protected final String prefix;
    protected final MutableHolder target;

    public final boolean matchPrefix(@NotNull String line) {
        if (StringTrimmer.startsWith(line, this.prefix, false, 2, null)) {
            // For example, prefix "key=" and line "key=42" store "42". A later match overwrites
            // the earlier value.
            this.target.value = line.substring(this.prefix.length());
            return false;
        } else {
            return true;
        }
    }

    /**
     * The argument must be a String, and the boolean result is returned boxed.
     */
    @Override
    public Object writeValue(Object p) {
        return this.matchPrefix((String)p);
    }

    PrefixFilter(String prefix, MutableHolder target) {
        super(1);
        this.prefix = prefix;
        this.target = target;
    }

    private static final void initStrings() {
        messages = new String[]{StringDecoder.decode("", -657251905)};

    }

    static {
        initStrings();
    }
}
