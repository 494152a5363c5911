/*
 * Treats int values as unsigned 32-bit numbers for comparison and division by reinterpreting their
 * bits.
 */
package welsara;

final class UnsignedMath {
    // Flipping the sign bit maps unsigned order onto signed order.
    public static final int compareUnsigned(int value, int other) {
        // For example, -1 becomes Integer.MAX_VALUE and 1 becomes -2147483647, so -1 compares
        // greater than 1.
        int flippedValue = value ^ Integer.MIN_VALUE;
        int flippedOther = other ^ Integer.MIN_VALUE;
        return Intrinsics.compare(flippedValue, flippedOther);
    }

    // Divides both operands as unsigned 32-bit values.
    public static final int divideUnsigned(int value, int other) {
        // Masking gives longs from 0 to 4294967295, so -2 divided by 2 yields 2147483647 before
        // normalizing, and a zero divisor throws ArithmeticException.
        long dividend = value & 4294967295L;
        long divisor = other & 4294967295L;
        int quotient = (int)(dividend / divisor);
        return UnsignedInt.normalize(quotient);
    }

    private static String[] stringTable;

    private static final void initStrings() {
        stringTable = new String[]{
                StringDecoder.decode("", -925001093),
                StringDecoder.decode("", -1586943122),
                StringDecoder.decode("", 1867991238)
        };
    }


    static {
        initStrings();

    }
}
