/*
 * Adds at most one connection to the pool per call, retrying with growing sleeps while entry
 * creation fails, and stops with false once the pool leaves state 0 or no longer needs another
 * connection.
 */
package welsara;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

final class ConnectionAdder implements Callable
{
    private final String label;
    protected final ConnectionPool pool;
    
    ConnectionAdder(final ConnectionPool pool, final String label) {
        this.pool = pool;
        this.label = label;
    }
    
    public Boolean tryAddConnection() {
        // Backoff starts at 250 ms and grows by half after each failure (250, 375, 562, 843),
        // capped by the pool's connection timeout and by 10 seconds.
        long min = 250L;
        while (this.pool.poolState == 0) {
            if (!this.canAddConnection()) {
                break;
            }
            final PoolEntry entry = this.pool.createEntry();
            if (entry == null) {
                if (this.label != null) {
                    this.pool.logger.debug("%s - Connection add failed, sleeping with backoff: %dms", new Object[]{this.pool.poolName, min});
                }
                ThreadUtils.sleep(min);
                min = Math.min(TimeUnit.SECONDS.toMillis(10L), Math.min(this.pool.connectionTimeout, (long)(min * 1.5)));
            }
            else {
                this.pool.bag.add(entry);
                this.pool.logger.debug("%s - Added connection %s", new Object[]{this.pool.poolName, entry.connection.toString()});
                if (this.label != null) {
                    this.pool.logState(new String[]{this.label});
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * Room must remain under the max pool size, and there must be either a waiting borrower or
     * fewer idle connections than the minimum idle count.
     */
    private final synchronized boolean canAddConnection() {
        return this.pool.getTotalConnections() < this.pool.config.getMaxPoolSize() && (this.pool.bag.getWaitingCount() > 0 || this.pool.getIdleConnections() < this.pool.config.getMinIdle());
    }
    
    @Override
    public Object call() {
        return this.tryAddConnection();
    }
}
