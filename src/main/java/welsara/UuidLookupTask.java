/*
 * Deferred resolution whose get passes the captured UUID to UuidResolver.INSTANCE at call time and
 * returns the result.
 */
package welsara;

import java.util.UUID;

final class UuidLookupTask extends LambdaBase implements NullaryProvider {
    protected final UUID uuid;

    UuidLookupTask(UUID uuid) {
        super(0);
        this.uuid = uuid;
    }

    @Override
    public final Object get() {
        return UuidResolver.INSTANCE.resolve(this.uuid);
    }
}
