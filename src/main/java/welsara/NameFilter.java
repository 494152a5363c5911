/*
 * Provides a shared predicate that accepts a Command whose name equals strings[1]. test casts its
 * argument to Command, so any other object fails with a ClassCastException.
 */
package welsara;

import java.util.function.Predicate;

final class NameFilter implements Predicate {
    protected static final NameFilter INSTANCE;
    private static String[] strings;

    static {
        // The table is filled before INSTANCE is created.
        initStrings();
        INSTANCE = new NameFilter();
    }

    @Override
    public boolean test(Object object) {
        return this.matches((Command) object);
    }

    public final boolean matches(Command command) {
        return ObjectUtils.areEqual(command.getName(), strings[1]);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 728514165),
                StringDecoder.decode("", -879967792)};
    }
}
