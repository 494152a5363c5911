/*
 * Builds a text message from a table kind, a list of string parts and two values from the
 * HashProvider held by each DataKey. The provider is fixed in the constructor. Every getter
 * returns that same provider, and createTable is another entry point to formatMessage.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

final class  DataKey {
    /**
     * Set once in the constructor; getKind, getDialect and getScope all return this value.
     */
    private final HashProvider kind;

    public final String formatMessage(@NotNull TableType kind, @NotNull String[] parts) {
        // The filter loop below reads this copy. A null array fails here on parts.length, and a
        // null element fails later on part.length().
        String[] partsCopy = Arrays.copyOf(parts, parts.length);
        HashProvider provider = this.getKind();
        // keep only the non-empty parts
        Collection<String> nonEmptyParts = new ArrayList<>();
        for (String part : partsCopy) {
            if (part.length() > 0) {
                nonEmptyParts.add(part);
            }
        }
        // Empty parts were dropped above, so they never produce doubled separators. For example,
        // {"a", "", "b"} joins to "a", then the strings[1] separator, then "b".
        String joined = TextJoiner.joinToString(nonEmptyParts, strings[1], null, null, 0, null, null, 62, null);
        // The joined parts sit between strings[0] and strings[2], and the provider's getUser and
        // getPassword results follow in that order.
        String body = (new StringBuilder()).append(strings[0]).append(joined).append(strings[2]).append(provider.getUser()).append(provider.getPassword()).toString();
        // The final text begins with strings[3], then the table kind's string form, then the body
        // built above.
        StringBuilder message = (new StringBuilder()).append(strings[3]).append(kind).append(body);
        // The result is not the builder's raw string but whatever TextUtils.asText returns for it.
        return TextUtils.asText(message.toString());
    }

    public final String createTable(@NotNull TableType kind, @NotNull String[] parts) {
        // Adds nothing to formatMessage, so both calls return the same text for the same
        // arguments.
        return this.formatMessage(kind, parts);
    }

    public final HashProvider getDialect() {
        return this.getKind();
    }

    public final HashProvider getScope() {
        return this.getKind();
    }

    public final HashProvider getKind() {
        return this.kind;
    }

    public DataKey(@NotNull HashProvider kind) {
        this.kind = kind;
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        DataKey.strings = new String[]{StringDecoder.decode("", -1390339421), StringDecoder.decode("", -2139001789), StringDecoder.decode("", 811894526), StringDecoder.decode("", -557818345), StringDecoder.decode("", 112386925), StringDecoder.decode("", 1462215968), StringDecoder.decode("", 367538633), StringDecoder.decode("", 1296052702), StringDecoder.decode("", 577629470), StringDecoder.decode("", 216162232), StringDecoder.decode("", 1653675053), StringDecoder.decode("", 1909958360), StringDecoder.decode("", 48240486), StringDecoder.decode("", -1827286332), StringDecoder.decode("", -1428031306), StringDecoder.decode("", -1836195154), StringDecoder.decode("", -1902848334), StringDecoder.decode("", 977764881), StringDecoder.decode("", -1429227246), StringDecoder.decode("", -745200077), StringDecoder.decode("", 771551535), StringDecoder.decode("", -821082226), StringDecoder.decode("", 1742356001), StringDecoder.decode("", -1607414448), StringDecoder.decode("", -1267532050), StringDecoder.decode("", -245339555), StringDecoder.decode("", -1416810981), StringDecoder.decode("", -1096814151), StringDecoder.decode("", 419801925), StringDecoder.decode("", 1285001687), StringDecoder.decode("", -1040029583), StringDecoder.decode("", 1017723647), StringDecoder.decode("", 1345562626), StringDecoder.decode("", -904705474), StringDecoder.decode("", 378605065), StringDecoder.decode("", 1601136590), StringDecoder.decode("", 1083382767), StringDecoder.decode("", 1003315036), StringDecoder.decode("", -666846198), StringDecoder.decode("", 1059664785), StringDecoder.decode("", 1913502135), StringDecoder.decode("", -1946946886), StringDecoder.decode("", -742490833), StringDecoder.decode("", 778012530), StringDecoder.decode("", -1727879860), StringDecoder.decode("", -1980342066), StringDecoder.decode("", 822408736), StringDecoder.decode("", 1850017374), StringDecoder.decode("", -1182329540), StringDecoder.decode("", -1993038725), StringDecoder.decode("", 499326936), StringDecoder.decode("", -138942556), StringDecoder.decode("", 729365154), StringDecoder.decode("", -1108324830)};
    }
}
