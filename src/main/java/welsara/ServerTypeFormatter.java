/*
 * Formats a TableType into text whose tail depends on the kind held by the captured DataKey.
 * writeValue returns the TextUtils result. apply passes its inner value to SqlBuilder.wrap.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ServerTypeFormatter extends LambdaBase implements ValueWriter, Step {
    protected final DataKey context;
    private static String[] strings;

    static {
        initStrings();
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
        String header = TextUtils.asText(strings[0] + text);
        String prefix = strings[1];
        // Every result, short or long, ends with strings[2] followed by
        // SqlDefaults.defaultFor(-1).
        String suffix = strings[2] + SqlDefaults.defaultFor((byte) -1);
        String label = this.context.getKind().getName();
        // Either of the two matching labels gets the short form; any other label includes its code
        boolean shortForm;
        // Hash codes can collide, so each case confirms the match with equals. A label whose hash
        // is 3274 but which differs from strings[3] still takes the long form.
        switch (label.hashCode()) {
            case 3274:
                shortForm = label.equals(strings[3]);
                break;
            case 106616951:
                shortForm = label.equals(strings[4]);
                break;
            default:
                shortForm = false;
                break;
        }
        // The long form places the kind's type option between strings[6] and strings[7]. Both
        // forms start with the prefix and end with the suffix.
        String result = shortForm
                ? prefix + strings[5] + suffix
                : prefix + strings[6] + this.context.getKind().getTypeOption() + strings[7] + suffix;
        return TextUtils.of(TextUtils.appendSort(header, result));
    }

    ServerTypeFormatter(DataKey context) {
        super(1);
        this.context = context;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1735026501),
                StringDecoder.decode("", -681451863),
                StringDecoder.decode("", -649839747),
                StringDecoder.decode("", 634106059), StringDecoder.decode("", 1997013581),
                StringDecoder.decode("",
                -1920965391), StringDecoder.decode("", 1906961849),
                StringDecoder.decode("", 577298252)};
    }
}
