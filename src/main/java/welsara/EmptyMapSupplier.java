/*
 * Shared supplier whose get returns a new, empty HashMap on every call, so callers never share one
 * map.
 */
package welsara;

import java.util.HashMap;

final class EmptyMapSupplier extends LambdaBase implements NullaryProvider {
    protected static final EmptyMapSupplier instance = new EmptyMapSupplier();

    EmptyMapSupplier() {
        super(0);
    }

    @Override
    public Object get() {
        return createMap();
    }

    public final HashMap createMap() {
        return new HashMap<>();
    }
}
