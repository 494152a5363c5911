/*
 * Holds process-wide static state: an on/off flag and a replaceable ServiceContainer handler, both
 * plain unsynchronized fields, plus one StateCompanion created at class load.
 */
package welsara;

final class GlobalState
{
    /**
     * False until setEnabled is called.
     */
    private static boolean enabled;
    protected static ServiceContainer handler;
    protected static final StateCompanion instance;
    
    static {
        instance = new StateCompanion(null);
    }
    
    public static final boolean isEnabled() {
        return GlobalState.enabled;
    }
    
    public static final void setEnabled(final boolean enabled) {
        GlobalState.enabled = enabled;
    }
    
    public static final ServiceContainer getHandler() {
        return GlobalState.handler;
    }
    
    public static final void setHandler(final ServiceContainer handler) {
        GlobalState.handler = handler;
    }
}
