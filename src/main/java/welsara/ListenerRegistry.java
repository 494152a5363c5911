package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

import welsara.api.Events;

import org.jetbrains.annotations.NotNull;

public final class ListenerRegistry extends Events
{
    @NotNull
    public final CopyOnWriteArrayList getListeners() {
        return this.listeners;
    }
    
    @Override
    public void register(@NotNull final Events.Listener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            return;
        }
        throw new IllegalArgumentException(ListenerRegistry.strings[0] + listener);
    }
    
    @Override
    public void unregister(@NotNull final Events.Listener listener) {
        this.listeners.remove(listener);
    }
    
    @Override
    public String toString() {
        return ListenerRegistry.strings[1];
    }
    
    static {
        initStrings();
    }
    
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    private static String[] strings;
    private static final void initStrings() {
        ListenerRegistry.strings = new String[] { StringDecoder.decode("", -843884533), StringDecoder.decode("", 640450881) };
    }
}
