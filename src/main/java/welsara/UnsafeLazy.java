/*
 * Single-threaded lazy holder: getValue runs the provider on the first call, caches its result in
 * place of the UNINITIALIZED marker and drops the provider. Nothing is synchronized, so concurrent
 * first calls may each run the provider.
 */
package welsara;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class UnsafeLazy implements Holder, Serializable {
    private NullaryProvider initializer;
    private Object value;
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    public Object getValue() {
        if(this.value == UninitializedMarker.UNINITIALIZED) {
            NullaryProvider provider = this.initializer;
            ObjectUtils.requireNonNull(provider);
            this.value = provider.get();
            // Dropping the provider releases it; a later getValue finds the cached value and skips
            // this branch.
            this.initializer = null;
        }

        return this.value;
    }

    @Override
    public boolean isInitialized() {
        return this.value != UninitializedMarker.UNINITIALIZED;
    }

    @Override
    public String toString() {
        // Until the first access this shows strings[0], and it never computes the value.
        return this.isInitialized() ? String.valueOf(this.getValue()) : strings[0];
    }

    private final Object toValueHolder() {
        return new ValueHolder(this.getValue());
    }

    public UnsafeLazy(@NotNull NullaryProvider provider) {
        super();
        ObjectUtils.requireNonNull(provider, strings[1]);
        this.initializer = provider;
        this.value = UninitializedMarker.UNINITIALIZED;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 703146345),
                StringDecoder.decode("", -1818355624)};
    }
}
