/*
 * Wraps an int stored as two bytes, converting through ByteUtils with a width of 2 in both
 * directions, and compares instances by that int.
 */
package welsara;

import java.io.Serializable;

public final class ShortField implements Cloneable, Serializable {
    protected static final ShortField ZERO = new ShortField(0);
    private static final long serialVersion = 1;
    private final int value;

    public ShortField(int value) {
        this.value = value;
    }

    public ShortField(byte[] bytes, int offset) {
        this.value = decode(bytes, offset);
    }

    public byte[] toBytes() {
        byte[] result = new byte[2];
        // Gives the same bytes as encode(value), written at offset 0 of a new two-element array.
        ByteUtils.putValue(result, this.value, 0, 2);
        return result;
    }

    public int getValue() {
        return this.value;
    }

    public static final byte[] encode(int value) {
        byte[] bytes = new byte[2];
        encodeInto(value, bytes, 0);
        return bytes;
    }

    public static final void encodeInto(final int value, final byte[] buffer, final int nOffset) {
        ByteUtils.putValue(buffer, value, nOffset, 2);
    }

    public static final int decode(byte[] buffer, int offset) {
        return (int) ByteUtils.getValue(buffer, offset, 2);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ShortField)) {
            return false;
        }
        // Only the int value is compared, and hashCode returns that same int, so equal objects
        // share a hash.
        return this.value == ((ShortField) o).getValue();
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public Object clone() {
        try {
            // The class implements Cloneable, so Object.clone does not throw here, and the wrapper
            // only satisfies the checked exception.
            return super.clone();
        } catch (CloneNotSupportedException cnfe) {
            throw new RuntimeException(cnfe);
        }
    }

    @Override
    public String toString() {
        return "ZipShort value: " + this.value;
    }
}
