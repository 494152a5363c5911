/*
 * Wraps a Set as a callable reference whose run empties it in place and returns
 * UnitValue.INSTANCE. The constructor passes the set to ReflectiveAction as its receiver with
 * Set.class as owner, which lets clearSet cast the receiver back to Set.
 */
package welsara;

import java.util.Set;

final class SetClearAction extends ReflectiveAction implements NullaryProvider {
    private static String[] strings;

    @Override
    public Object run() {
        this.clearSet();
        return UnitValue.INSTANCE;
    }

    public final void clearSet() {
        ((Set)this.receiver).clear();
    }

    SetClearAction(Set set) {
        super(0, set, Set.class, strings[0], strings[1], 0);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -839498300), StringDecoder.decode("", 1832624512)};
    }

    static {
        initStrings();
    }
}
