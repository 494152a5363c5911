/*
 * Wraps a HikariCP pool MXBean with an optional name and reports its connection counts, asking the
 * bean again on every call instead of keeping the numbers.
 */
package welsara;

import com.zaxxer.hikari.HikariPoolMXBean;

/** The pool's counts, read from HikariCP. */
final class PoolStats {
   private final HikariPoolMXBean bean;

   private final String name;

   /**
    * Without a name, getName returns null.
    */
   PoolStats(HikariPoolMXBean bean) {
      this(bean, null);
   }

   PoolStats(HikariPoolMXBean bean, String name) {
      this.bean = bean;
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   /** The connections in use, idle and all. */
   public String getState() {
      // For example, 3 in use, 7 idle and 10 in all give "3/7/10".
      return this.bean.getActiveConnections() + "/" + this.bean.getIdleConnections() + "/" + this.bean.getTotalConnections();
   }

   /**
    * The threads that are waiting for a free connection.
    */
   public int getPendingCount() {
      return this.bean.getThreadsAwaitingConnection();
   }

   public int getActiveConnections() {
      return this.bean.getActiveConnections();
   }
}
