package welsara;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

final class DatabaseSession extends BaseMessenger {
   private final ThreadLocal connectionLocal = new ThreadLocal();
   private ConnectionPool dataSource;
   private AtomicBoolean activeFlag = new AtomicBoolean(false);
   private final LazyValue lazyFirst = LazyValues.of((ValueSupplier)(new SqlContextSupplier(this)));
   private final LazyValue dialectLazy = LazyValues.of((ValueSupplier)(new DialectSupplier(this)));
   private DialectProvider dialect;
   private long lastAccessTime;
   private ServerEntry currentResult;
   private ServerEntry[] results;
   private AtomicLong counter;
   private boolean closed;
   private final AtomicBoolean running;
   private boolean readOnly;
   private byte mode;
   private long lastTime;
   private long createdAt;
   private int batchSize;
   private String tablePrefix;
   protected static final int BATCH_SIZE = 3000;
   private static final String connectionClassName;
   private static final String dataClassName;
   private static final String driverClass;
   protected static final SessionLogger LOG;
   private static String[] strings;

   public final ThreadLocal getConnectionThreadLocal() {
      return this.connectionLocal;
   }

   public final SessionHandle getCurrentHandle() {
      Object handle = this.connectionLocal.get();
      // Throws if no handle has been stored in connectionLocal for the calling thread, so one must
      // be set on this thread beforehand.
      NullChecks.requireNonNull(handle);
      return (SessionHandle)handle;
   }

   public final ConnectionPool getConnectionWrapper() {
      return this.dataSource;
   }

   public final SqlContext getSqlContext() {
      return (SqlContext)this.lazyFirst.getValue();
   }

   public final SqlDialect getDialect() {
      return (SqlDialect)this.dialectLazy.getValue();
   }

   public final void setLastUsed(long lastAccessTime) {
      this.lastAccessTime = lastAccessTime;
   }

   public final ServerEntry getCurrentResult() {
      return this.currentResult;
   }

   public final String describe() {
      ServerEntry current = this.currentResult;
      // Falls back to the configured server name when no current result is set.
      return current != null ? current.toString() : this.getSqlContext().getSettings().getServerName();
   }

   public final ServerEntry[] getResults() {
      return this.results;
   }

   public final boolean isClosing() {
      return this.closed;
   }

   public final void setClosing(boolean closed) {
      this.closed = closed;
   }

   public final boolean isActive() {
      ConnectionPool pool = this.dataSource;
      // All three must hold: a pool is set, it is not closed, and activeFlag is true.
      return pool != null && !pool.isClosed() && this.activeFlag.get();
   }

   public final void setReadOnly(boolean readOnly) {
      this.readOnly = readOnly;
   }

   public final byte getStatus() {
      return this.mode;
   }

   public final void setStatus(byte mode) {
      this.mode = mode;
   }

   public final long getTimeoutMillis() {
      return this.lastTime;
   }

   public final void setTimeoutMillis(long lastTime) {
      this.lastTime = lastTime;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   public final int getMaxRetries() {
      return this.batchSize;
   }

   public final String getLabel() {
      return this.tablePrefix;
   }

   public final void setLabel(@NotNull String tablePrefix) {
      this.tablePrefix = tablePrefix;
   }

   /**
    * Returns null when no pool is set, the pool is closed, or getting a connection throws
    * SQLException (which is logged first), so callers must check for null.
    */
   public final Connection fetchConnection() {
      Connection connection;
      try {
         label32: {
            ConnectionPool pool = this.dataSource;
            if (pool != null) {
               if (!pool.isClosed()) {
                  connection = pool.getConnection();
                  break label32;
               }
            }

            connection = null;
         }
      } catch (SQLException e) {
         this.logError((Throwable)e);
         connection = null;
      }

      return connection;
   }

   /**
    * Type 0 always yields a null label; types 1 and 2 take the label from source.
    */
   public final String resolveLabel(@NotNull LabelSource source) {
      String label;
      switch (DatabaseType.current()) {
         case 1:
         case 2:
            label = source.getLabel();
            break;
         case 0:
            label = null;
            break;
         default:
            // unknown database type
            Branches.unreachable();
            // Only there so the switch always assigns or exits; if unreachable() ever returns,
            // throw null raises a NullPointerException.
            throw null;
      }

      return label;
   }

   public final boolean isReusable() {
      // Reusable only when server switching is enabled and the current entry exists and reports
      // connected.
      if (this.getSqlContext().getSettings().isServerSwitching()) {
         ServerEntry current = this.currentResult;
         if (current != null && current.isConnected()) {
            return true;
         }
      }

      return false;
   }

   static {
      // Must run first: the static fields below read from strings, which this call fills.
      initStrings();
      LOG = new SessionLogger(null);
      connectionClassName = strings[657] + ConnectionWrapper.class.getName() + strings[658];
      dataClassName = strings[659] + PooledConnection.class.getName() + strings[660];
      driverClass = strings[661] + SqlStatement.class.getName() + strings[662];
   }
}
