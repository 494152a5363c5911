/*
 * A time source backed by System.currentTimeMillis; the nanosecond results are millisecond values
 * scaled up, so 3 ms elapsed gives 3,000,000 ns and finer detail is lost.
 */
package welsara;

import java.util.concurrent.TimeUnit;

final class SystemClock implements TimeSource {
    public SystemClock() {
    }

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedMillis(long since) {
        return System.currentTimeMillis() - since;
    }

    @Override
    public long differenceMillis(long a, long b) {
        // Note the order: the result is b minus a, so (100, 250) gives 150.
        return b - a;
    }

    @Override
    public long elapsedNanos(long since) {
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis() - since);
    }

    @Override
    public long differenceNanos(long a, long b) {
        return TimeUnit.MILLISECONDS.toNanos(b - a);
    }

    @Override
    public long sum(long a, long b) {
        return a + b;
    }
}
