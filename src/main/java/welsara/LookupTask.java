/*
 * Deferred lookup whose get passes the captured id to the ErrorLogger's lookup at call time and
 * returns the result.
 */
package welsara;

final class LookupTask extends LambdaBase implements NullaryProvider {
    protected final ErrorLogger holder;
    protected final String id;

    LookupTask(ErrorLogger holder, String s) {
        super(0);
        this.holder = holder;
        this.id = s;
    }

    @Override
    public final Object get() {
        return this.holder.lookup(this.id);
    }
}
