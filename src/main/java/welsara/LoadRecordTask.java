/*
 * Deferred query whose get asks the captured Database2 for the ACTIVE punishment of the captured
 * name, casting the key record's value to String.
 */
package welsara;

final class LoadRecordTask extends LambdaBase implements NullaryProvider {
    protected final Database2 session;
    protected final String name;
    protected final KeyRecord key;

    LoadRecordTask(Database2 l, String s, KeyRecord k) {
        super(0);
        this.session = l;
        this.name = s;
        this.key = k;
    }

    @Override
    public final Object get() {
        return this.session.getPunishment(this.name, PunishmentKind.ACTIVE, (String) this.key.value, false);
    }
}
