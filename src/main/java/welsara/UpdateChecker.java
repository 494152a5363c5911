package welsara;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

/**
 * Starts the ErrorLogger and, when a report URL was built, schedules a MessageTask with that URL
 * and the container. stop shuts the scheduler down.
 */
class UpdateChecker extends BaseMessenger {
    private static String[] messages;
    private static @Nullable String reportUrl;
    private @Nullable ScheduledExecutorService executor;

    public UpdateChecker(ServiceContainer plugin) {
        super(plugin);
    }

    @Override
    public void stop() {
        ScheduledExecutorService current = this.executor;
        if (current != null) {
            try {
                current.shutdown();
                current.awaitTermination(1L, TimeUnit.SECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Clearing the reference makes a second stop a no-op.
        executor = null;

    }

    @Override
    public void start() {
        ServiceContainer container = plugin;
        ((ErrorLogger)container.getPluginByClass(ErrorLogger.class)).start();
        String url = reportUrl;
        // When the static initializer produced no usable URL, nothing is scheduled and stop has no
        // executor to shut down.
        if (url == null || url.isEmpty()) {
            return;
        }

        // A single thread from the container's thread factory runs the task once at once and then
        // every 2 days.
        executor = Executors.newScheduledThreadPool(1, container.getExecutor().getThreadFactory());
        Object[] taskArgs = new Object[]{url, container};
        executor.scheduleAtFixedRate(new MessageTask(taskArgs), 0L, 2L, TimeUnit.DAYS);
        // The URL is replaced after scheduling, so a later start passes this new value rather than
        // the one built at class load.
        reportUrl = messages[0];

    }

    static {
        initStrings();

        // The URL is assembled from fixed pieces in order. If any step throws, the error is
        // printed and reportUrl keeps whatever was appended up to that point.
        try {
            reportUrl = messages[1];
            reportUrl = reportUrl + Separators.BEFORE_HOST;
            reportUrl = reportUrl + Endpoints.HOST;
            reportUrl = reportUrl + Separators.AFTER_HOST;
            reportUrl = reportUrl + PrefixHolder.prefix;
            reportUrl = reportUrl + Separators.BEFORE_PATH;
            reportUrl = reportUrl + Resources.PATH.replace(messages[2], messages[3]);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private static final void initStrings() {
        messages = new String[]{StringDecoder.decode("", 1918644734), StringDecoder.decode("", 893365992), StringDecoder.decode("", -1442110354), StringDecoder.decode("", 599118899)};

    }
}
