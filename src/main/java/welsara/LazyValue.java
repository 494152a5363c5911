/*
 * Computes a value on first request from a provider and caches it, tolerating concurrent callers.
 * _value starts as the UNINITIALIZED marker. getValue reads it without locking, runs the provider
 * if it is still unset, and publishes the result through a synchronized compare-and-set. Only the
 * first stored result is kept, and every later call returns it.
 */
package welsara;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

final class LazyValue implements Lazy, Serializable {
    /**
     * Cleared after a successful store so the provider can be released; a racing thread may still
     * see it non-null and compute again.
     */
    private volatile NullaryProvider initializer;
    private volatile Object _value;
    private final Object placeholder;
    protected static final DefaultMarker Companion;
    private static String[] strings;

    static {
        initStrings();
        Companion = new DefaultMarker(null);
    }

    @Override
    public Object getValue() {
        Object computed;
        Object current = this._value;
        if(current != UninitializedMarker.UNINITIALIZED) {
            return current;
        }

        NullaryProvider provider = this.initializer;
        if(provider != null) {
            computed = provider.get();
            // Only the thread that wins the swap clears the initializer
            if(this.setIfUninitialized(computed)) {
                this.initializer = null;
                return computed;
            }
        }

        // Reached when another thread stored first, or when the provider was already cleared; this
        // returns the winner's value rather than this thread's result.
        return this._value;
    }

    private synchronized boolean setIfUninitialized(Object computed) {
        if(this._value != UninitializedMarker.UNINITIALIZED) {
            return false;
        }
        this._value = computed;
        return true;
    }

    @Override
    public boolean isInitialized() {
        return this._value != UninitializedMarker.UNINITIALIZED;
    }

    @Override
    public String toString() {
        // While the value is unset, strings[0] is shown, and toString does not trigger
        // computation.
        return this.isInitialized() ? String.valueOf(this.getValue()) : strings[0];
    }

    private final Object toValueHolder() {
        return new ValueHolder(this.getValue());
    }

    public LazyValue(@NotNull NullaryProvider provider) {
        super();
        ObjectUtils.requireNonNull(provider, strings[1]);
        this.initializer = provider;
        this._value = UninitializedMarker.UNINITIALIZED;
        this.placeholder = UninitializedMarker.UNINITIALIZED;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -581533729),
                StringDecoder.decode("", -635733728),
                StringDecoder.decode("", 1652865638)};
    }
}
