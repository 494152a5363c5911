/*
 * Keeps process-wide static state: a concurrent map handed out by getCache, and one
 * MessageFormatter built with a null container that format calls unchanged. The static initializer
 * creates both before any instance exists, and start does nothing.
 */
package welsara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CachedModule extends BaseMessenger {
    private static final Map cache;
    protected static final boolean debug = false;
    protected static final MessageFormatter helper;

    @Override
    public void start() {
    }

    public CachedModule(@Nullable ServiceContainer plugin) {
        super(plugin);
    }

    public static final Map getCache() {
        return cache;
    }

    public static final String format(@NotNull CharSequence config, @NotNull String locale, @Nullable Object playerUuid) {
        return helper.format(config, locale, playerUuid);
    }

    static {
        helper = new MessageFormatter(null);
        cache = new ConcurrentHashMap();
    }
}
