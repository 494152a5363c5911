/*
 * Shared step that formats a TableType by joining strings[0] with the type, converting the result
 * with asText, appending strings[1] through appendSort and wrapping it with TextUtils.of. apply
 * hands the inner value to SqlBuilder.wrap, and writeValue returns the wrapper itself.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PrefixFormatter2 extends LambdaBase implements ValueWriter, Step {
    protected static final PrefixFormatter2 instance;
    private static String[] strings;

    static {
        initStrings();
        instance = new PrefixFormatter2();
    }

    PrefixFormatter2() {
        super(1);
    }

    @Override
    public Object writeValue(Object o) {
        return format((TableType) o);
    }

    @Override
    public Object apply(Object target) {
        return SqlBuilder.wrap(format((TableType) target).getValue());
    }

    public final TextUtils format(@NotNull TableType text) {
        return TextUtils.of(TextUtils.appendSort(TextUtils.asText(strings[0] + text), strings[1]));
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -836861990),
                StringDecoder.decode("",
                -1875368157)};
    }
}
