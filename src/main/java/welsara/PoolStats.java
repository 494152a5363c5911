package welsara;

import com.zaxxer.hikari.HikariPoolMXBean;

/** The pool's counts, read from HikariCP. */
final class PoolStats {
   private final HikariPoolMXBean bean;

   PoolStats(HikariPoolMXBean bean) {
      this.bean = bean;
   }

   public int getActiveConnections() {
      return this.bean.getActiveConnections();
   }
}
