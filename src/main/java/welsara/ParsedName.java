/*
 * A value pairing a one-byte kind with a string, with equality and hashing based on both fields.
 * Kinds 0, 1 and 2 are named by the KIND constants, and label maps each one to a fixed text.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class  ParsedName {
    /**
     * Only 0, 1 and 2 are expected here. The constructor does not check the value, so other values
     * are only caught when label is called.
     */
    private final byte kind;
    private final String value;
    protected static final byte KIND_NAME;
    protected static final byte KIND_UUID;
    protected static final byte KIND_ADDRESS;
    protected static final ParsedNameCompanion COMPANION;

    public final String getValue() {
        return this.value;
    }

    public final String label() {
        byte kind = this.kind;
        switch(kind) {
            case 0:
                return strings[0];
            case 1:
                return strings[1];
            case 2:
                return strings[2];
            default:
                // Reached only for a kind outside 0 to 2.
                throw new AssertionError();
        }
    }

    public final byte getKind() {
        return this.kind;
    }

    @Override
    public String toString() {
        return strings[3] + this.kind + strings[4] + this.value + strings[5];
    }

    @Override
    public int hashCode() {
        // Example: kind 1 with a value whose hash is h gives 31 + h. A null value adds 0.
        int result = Byte.hashCode(this.kind) * 31;
        String value = this.value;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The identity check returns early. Otherwise the other object must be a ParsedName with
        // the same kind and an equal value.
        if (this != other) {
            if (other instanceof ParsedName) {
                ParsedName that = (ParsedName)other;
                if (this.kind == that.kind && ObjectUtils.areEqual(this.value, that.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public ParsedName(byte kind, @NotNull String value) {
        this.kind = kind;
        this.value = value;
    }

    private static String[] strings;

    static {
        // The kind constants are set before the strings table and the companion are created.
        KIND_ADDRESS = 2;
        KIND_UUID = 1;
        KIND_NAME = 0;
        initStrings();
        COMPANION = new ParsedNameCompanion(null);
    }

    private static final void initStrings() {
        ParsedName.strings = new String[]{StringDecoder.decode("", -391949112), StringDecoder.decode("", 1393451396), StringDecoder.decode("", 1698009320), StringDecoder.decode("", -304311560), StringDecoder.decode("", 980455214), StringDecoder.decode("", -1208988541)};
    }
}
