/*
 * writeValue takes a Database2 and saves the captured player's name, uuid and ip with
 * savePunishment$default, passing both flags false and mask 16.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class SaveAction extends LambdaBase implements ValueWriter {
    protected final TemplateArgs action;

    SaveAction(TemplateArgs action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object writeValue(Object t) {
        save((Database2) t);
        return UnitValue.INSTANCE;
    }

    public final void save(@NotNull Database2 db) {
        Database2.savePunishment$default(db, this.action.getName(), this.action.getUuid(), this.action.getIp(), false, false, 16, null);
    }
}
