/*
 * Calls savePunishment$default on the Database2 given to writeValue, passing the captured player's
 * name, uuid and ip, both flags false and mask 16.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PersistAction extends LambdaBase implements ValueWriter {
    protected final TemplateArgs action;

    PersistAction(TemplateArgs action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object writeValue(Object t) {
        persist((Database2) t);
        return UnitValue.INSTANCE;
    }

    public final void persist(@NotNull Database2 db) {
        Database2.savePunishment$default(db, this.action.getName(), this.action.getUuid(), this.action.getIp(), false, false, 16, null);
    }
}
