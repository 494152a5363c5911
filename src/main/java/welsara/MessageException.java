/*
 * An unchecked exception whose message is either supplied by the caller or taken from its own
 * strings table.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class  MessageException extends RuntimeException {
    public MessageException(@NotNull String message) {
        super(message);
    }

    // bit 1 of the mask selects the default message
    public MessageException(String message, int mask, ConstructorMarker marker) {
        // The marker argument is never read. It only gives this constructor a signature distinct
        // from the others.
        this(0 != (mask & 1) ? strings[0] : message);
    }

    public MessageException() {
        // Passing mask 1 makes the delegate ignore the null message and use strings[0].
        this((String)null, 1, (ConstructorMarker)null);
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        MessageException.strings = new String[]{StringDecoder.decode("", -1870916197)};
    }
}
