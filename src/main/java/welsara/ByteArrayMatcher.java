/*
 * Compares byte regions. matchAscii encodes a string as US-ASCII and checks it against a slice of
 * a byte array through regionMatches. regionMatches compares the shared prefix and can then accept
 * extra zero bytes on the longer side. isZeroFilled checks a leading run of bytes for zeros. All
 * methods are static and share no mutable state.
 */
package welsara;

import java.io.UnsupportedEncodingException;

class ByteArrayMatcher {
    public static final boolean matchAscii(String string, byte[] bytes, int offset, int length) {

        byte[] asciiBytes;
        try {
            // US-ASCII is a charset every Java platform must support, so the catch only turns the
            // checked exception into an unchecked one.
            asciiBytes = string.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // With ignoreZeroBytes false, the slice must have exactly the string's length: "AB"
        // against bytes A, B, 0 with length 3 fails.
        return regionMatches(asciiBytes, 0, asciiBytes.length, bytes, offset, length, false);
    }

    /**
     * Compares two byte regions. With ignoreZeroBytes, the longer region still
     * matches if all of its extra bytes are zero.
     */
    public static final boolean regionMatches(byte[] bytes, int thisOffset, int thisLength, byte[] other, int otherOffset, int otherLength, boolean ignoreZeroBytes) {
        // Only the shared prefix is compared first, and each offset plus its length must stay
        // within its array or an ArrayIndexOutOfBoundsException is thrown.
        int min = thisLength < otherLength ? thisLength : otherLength;
        for (int index = 0; index < min; ++index) {
            if (bytes[thisOffset + index] != other[otherOffset + index]) {
                return false;
            }
        }
        if (thisLength == otherLength) {
            return true;
        }
        if (ignoreZeroBytes) {
            if (thisLength > otherLength) {
                // For example, regions 1,2,0,0 and 1,2 match here, while 1,2,0,5 does not.
                for (int index = otherLength; index < thisLength; ++index) {
                    if (bytes[thisOffset + index] != 0) {
                        return false;
                    }
                }
            } else {
                for (int index = thisLength; index < otherLength; ++index) {
                    if (other[otherOffset + index] != 0) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Checks only indexes 0 to length-1 from the start of the array, so a length of zero returns
     * true.
     */
    public static final boolean isZeroFilled(byte[] bytes, int length) {
        for (int index = 0; index < length; ++index) {
            if (bytes[index] != 0) {
                return false;
            }
        }
        return true;
    }

    private static final int MASK;

    static {
        MASK = 255;
    }
}
