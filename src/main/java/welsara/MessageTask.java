/*
 * A Runnable that logs a message taken from its argument array and passes the second element along
 * as a single format argument.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class MessageTask implements Runnable {
    private final Object[] arguments;

    static {
        initStrings();
    }

    @Override
    public void run() {
        sendMessage();
    }

    private static String[] strings;

    private final int sendMessage() {
        // The array needs at least two elements, and the first must be a non-null String;
        // otherwise a NullPointerException or ClassCastException ends the run.
        Object first = this.arguments[0];
        if (first == null) {
            throw new NullPointerException(strings[0]);
        }
        String message = (String) first;
        ErrorLogger.instance.log(strings[1], message, strings[2], new Object[]{this.arguments[1]});
        return 0;
    }

    public final Object[] getArguments() {
        return this.arguments;
    }

    public MessageTask(@NotNull Object[] arguments) {
        this.arguments = arguments;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1011172662), StringDecoder.decode("", -1256983815), StringDecoder.decode("", -1659331636)};
    }
}
