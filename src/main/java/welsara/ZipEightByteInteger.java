/*
 * Holds an unsigned 64-bit ZIP field as a BigInteger and converts it to and from eight
 * little-endian bytes. bytesToBigInteger builds the low 63 bits from masked shifts, then sets bit
 * 63 from the top byte, so values above Long.MAX_VALUE stay positive. toBytes reverses this using
 * longValue plus a separate sign-bit test. equals and hashCode delegate to the BigInteger.
 */
package welsara;

import java.io.Serializable;
import java.math.BigInteger;

public final class ZipEightByteInteger implements Serializable {
    private static final long ONE_LONG = 1L;
    private static final int ONE = 1;
    /**
     * Each MASK_BYTEn selects byte n of a long in place; for example, MASK_BYTE1 is 0xFF00 and
     * MASK_BYTE7 is 0x7F shifted up 56 bits.
     */
    private static final int MASK_BYTE1 = 65280;
    private static final int SHIFT_BYTE1 = 8;
    private static final int BYTE_INDEX_2 = 2;
    private static final int MASK_BYTE2 = 16711680;
    private static final int SHIFT_BYTE2 = 16;
    private static final int BYTE_INDEX_3 = 3;
    private static final long MASK_BYTE3 = 4278190080L;
    private static final int SHIFT_BYTE3 = 24;
    private static final int BYTE_INDEX_4 = 4;
    private static final long MASK_BYTE4 = 1095216660480L;
    private static final int SHIFT_BYTE4 = 32;
    private static final int BYTE_INDEX_5 = 5;
    private static final long MASK_BYTE5 = 280375465082880L;
    private static final int SHIFT_BYTE5 = 40;
    private static final int BYTE_INDEX_6 = 6;
    private static final long MASK_BYTE6 = 71776119061217280L;
    private static final int SHIFT_BYTE6 = 48;
    private static final int BYTE_INDEX_7 = 7;
    private static final long MASK_BYTE7 = 9151314442816847872L;
    private static final int SHIFT_BYTE7 = 56;
    private static final int SIGN_BIT_INDEX = 63;
    private static final byte SIGN_BYTE = -128;
    private final BigInteger value;
    protected static final ZipEightByteInteger ZERO = new ZipEightByteInteger(0L);

    public ZipEightByteInteger(long value) {
        this(BigInteger.valueOf(value));
    }

    public ZipEightByteInteger(BigInteger value) {
        super();
        this.value = value;
    }

    /**
     * Reads eight bytes starting at offset, so the array needs at least offset + 8 elements.
     */
    public ZipEightByteInteger(byte[] bytes, int offset) {
        super();
        this.value = ZipEightByteInteger.bytesToBigInteger(bytes, offset);
    }

    public byte[] toByteArray() {
        return ZipEightByteInteger.toBytes(this.value);
    }

    public long getLongValue() {
        // Values at or above 2^63 come back negative because longValue keeps only the low 64 bits;
        // for example, 2^63 gives Long.MIN_VALUE.
        return this.value.longValue();
    }

    public BigInteger getValue() {
        return this.value;
    }

    public static final byte[] toBytes(BigInteger value) {
        byte[] bytes = new byte[8];
        // For 2^63, longValue is Long.MIN_VALUE. The top-byte mask reduces it to 0, and the
        // sign-bit step then restores 0x80.
        long longValue = value.longValue();
        bytes[0] = ((byte) ((int) (longValue & 255L)));
        // The arithmetic right shift cannot smear sign bits into the result, because the mask has
        // already cleared every bit above the selected byte.
        bytes[1] = ((byte) ((int) ((longValue & MASK_BYTE1) >> SHIFT_BYTE1)));
        bytes[2] = ((byte) ((int) ((longValue & MASK_BYTE2) >> SHIFT_BYTE2)));
        bytes[3] = ((byte) ((int) ((longValue & MASK_BYTE3) >> SHIFT_BYTE3)));
        bytes[4] = ((byte) ((int) ((longValue & MASK_BYTE4) >> SHIFT_BYTE4)));
        bytes[5] = ((byte) ((int) ((longValue & MASK_BYTE5) >> SHIFT_BYTE5)));
        bytes[6] = ((byte) ((int) ((longValue & MASK_BYTE6) >> SHIFT_BYTE6)));
        bytes[7] = ((byte) ((int) ((longValue & MASK_BYTE7) >> SHIFT_BYTE7)));
        // The top byte mask leaves out bit 63, so the sign bit is set separately
        if(value.testBit(SIGN_BIT_INDEX)) {
            bytes[7] = ((byte)(bytes[7] | 128));
        }

        return bytes;
    }

    public static final long bytesToLong(byte[] bytes, int offset) {
        return ZipEightByteInteger.bytesToBigInteger(bytes, offset).longValue();
    }

    public static final BigInteger bytesToBigInteger(byte[] bytes, int offset) {
        int index7 = offset + 7;
        int index6 = offset + 6;
        int index5 = offset + 5;
        int index4 = offset + 4;
        int index3 = offset + 3;
        int index2 = offset + 2;
        int index1 = offset + 1;
        // Casting a negative byte to long sign-extends it, so each shifted byte is masked; for
        // example, byte -1 at index1 contributes 0xFF00 only. Because the top byte keeps only bits
        // 56 to 62, the sum never goes negative.
        BigInteger value = BigInteger.valueOf((((long) bytes[index7]) << SHIFT_BYTE7 & MASK_BYTE7)
                + (((long) bytes[index6]) << SHIFT_BYTE6 & MASK_BYTE6)
                + (((long) bytes[index5]) << SHIFT_BYTE5 & MASK_BYTE5)
                + (((long) bytes[index4]) << SHIFT_BYTE4 & MASK_BYTE4)
                + (((long) bytes[index3]) << SHIFT_BYTE3 & MASK_BYTE3)
                + (((long) bytes[index2]) << SHIFT_BYTE2 & MASK_BYTE2)
                + (((long) bytes[index1]) << SHIFT_BYTE1 & MASK_BYTE1)
                + (bytes[offset] & 255L));
        // (b & ~127) equals -128 exactly when the top byte's high bit is set; for example, a top
        // byte of 0x80 with all other bytes 0 yields 2^63, not Long.MIN_VALUE.
        return (bytes[offset + 7] & ~127) == SIGN_BYTE ? value.setBit(SIGN_BIT_INDEX) : value;
    }

    public static final long bytesToLongAt0(byte[] bytes) {
        return ZipEightByteInteger.bytesToLong(bytes, 0);
    }

    @Override
    public boolean equals(Object other) {
        // Equality follows the BigInteger, so instances built from a long, from bytes or from a
        // BigInteger are equal when their numbers match.
        return other == null || (!(other instanceof ZipEightByteInteger)) ? false : this.value.equals(((ZipEightByteInteger)other).getValue());
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ZipEightByteInteger value: " + this.value;
    }
}
