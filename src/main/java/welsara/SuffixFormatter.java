/*
 * Shared step that renders a TableType as strings[0] plus the type, passed through asText and then
 * appendSort with strings[1], and wrapped by TextUtils.of. writeValue returns that wrapper. apply
 * extracts its value for SqlBuilder.wrap. The strings are set before the instance is created.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class SuffixFormatter extends LambdaBase implements ValueWriter, Step {
    protected static final SuffixFormatter instance;
    private static String[] strings;

    static {
        initStrings();
        instance = new SuffixFormatter();
    }

    SuffixFormatter() {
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
        strings = new String[]{StringDecoder.decode("", 1152512017),
                StringDecoder.decode("",
                623829679)};
    }
}
