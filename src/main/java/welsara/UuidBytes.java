/*
 * Converts a UUID to and from its 16-byte big-endian form, with the most significant 64 bits
 * first. Converting a UUID to bytes and back gives an equal UUID.
 */
package welsara;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

final class UuidBytes {
    private static String[] strings;

    /**
     * ByteBuffer writes big-endian by default. For example, most bits 1 and least bits 2 give zero
     * bytes everywhere except byte 7, which is 1, and byte 15, which is 2.
     */
    public static final byte[] toBytes(@NotNull UUID uuid) {
        byte[] result = new byte[16];
        ByteBuffer buffer = ByteBuffer.wrap(result);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return result;
    }

    public static final UUID fromBytes(@NotNull byte[] bytes) {
        // Any length other than 16, including an empty array, throws IllegalArgumentException with
        // the actual length as its message.
        if (bytes.length != 16) {
            throw new IllegalArgumentException(String.valueOf(bytes.length));
        } else {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            long mostSigBits = buffer.getLong();
            long leastSigBits = buffer.getLong();
            return new UUID(mostSigBits, leastSigBits);
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -858476385)};
    }

    static {
        initStrings();
    }
}
