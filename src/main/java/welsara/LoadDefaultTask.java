/*
 * Deferred count of BAN entries with the flag false and mask 6; @SneakyThrows lets checked
 * exceptions escape get.
 */
package welsara;

final class LoadDefaultTask extends LambdaBase implements NullaryProvider {
    protected final Database2 session;

    LoadDefaultTask(Database2 l) {
        super(0);
        this.session = l;
    }

    @Override
    @lombok.SneakyThrows
    public final Object get() {
        return Database2.countBy$default(this.session, TableType.BAN, null, false, 6, null);
    }
}
