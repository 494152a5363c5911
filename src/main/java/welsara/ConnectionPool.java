/*
 * Wraps a HikariCP data source: connections, the closed state and shutdown go straight to it. Both
 * stats methods build a PoolStats from its pool MX bean.
 */
package welsara;

import java.sql.Connection;
import java.sql.SQLException;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.HikariPoolMXBean;

/** The connection pool of the database module: HikariCP's data source. */
final class ConnectionPool {
   private final HikariDataSource source;

   ConnectionPool(HikariConfig config) {
      this.source = new HikariDataSource(config);
   }

   public Connection getConnection() throws SQLException {
      return this.source.getConnection();
   }

   public boolean isClosed() {
      return this.source.isClosed();
   }

   public void close() {
      this.source.close();
   }

   /**
    * Returns null when the source gives no pool bean, so callers must check. getPoolInfo does the
    * same but also passes the pool name.
    */
   public PoolStats getStats() {
      HikariPoolMXBean bean = this.source.getHikariPoolMXBean();
      return bean != null ? new PoolStats(bean) : null;
   }

   public PoolStats getPoolInfo() {
      HikariPoolMXBean bean = this.source.getHikariPoolMXBean();
      return bean != null ? new PoolStats(bean, this.source.getPoolName()) : null;
   }
}
