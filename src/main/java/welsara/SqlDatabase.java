package welsara;
import java.io.Closeable;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTransientConnectionException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipException;

import welsara.api.Database;

import org.jetbrains.annotations.NotNull;

/**
 * This is the SQL-backed database. Statement execution goes to the SqlDialect, and the servers
 * table is kept cached in servers. SQL failures are reported with extra hints.
 */
final class SqlDatabase extends AbstractDatabase
{
   private final ThreadLocal connectionHolder = new ThreadLocal<>();
   private ConnectionPool pool;
   private AtomicBoolean active = new AtomicBoolean();
   private final Lazy cachedState = LazyFactory.lazy((Initializer) new StateInitializer(this));
   private final Lazy cachedDrivers = LazyFactory.lazy((Initializer) new DriversInitializer(this));
   private SqlDialect dialect;
   private long lastTimestamp;
   private ServerInfo currentServer;
   private ServerInfo[] servers;
   private AtomicLong lastServerSync;
   private boolean connected;
   private final AtomicBoolean silenced;
   private boolean closed;
   private byte mode;
   private long lastActivity;
   private long lastPing;
   private int attempts;
   protected static final int DEFAULT_LIMIT;
   private static final String TAG;
   protected static final DriverLoader DRIVER_LOADER;
   private static String[] strings;

   @Override
   public void shutdown() {
      try {
         QueryQueue queue = (QueryQueue) this.database.getComponent(QueryQueue.class);
         Collection pending = (Collection) queue.getPending();
         // Flush queued queries before the pool is closed
         if (!pending.isEmpty()) {
            try {
               // lets the compiler accept the SQLException handler below
               if (false) {
                  throw (SQLException) null;
               }
               // The flush connection is stored in the thread-local so work on this thread uses
               // it. It is removed in the finally block even when the flush fails.
               DatabaseConnection connection = this.openConnection(true);
               this.getConnectionThreadLocal().set(connection);
               Closeable closeable = (Closeable) connection;
               Throwable error = null;
               try {
                  DatabaseConnection current = (DatabaseConnection) closeable;
                  for (QueuedQuery query : (Iterable<QueuedQuery>) queue.getPending()) {
                     DatabaseConnection.execute$default(current, query.getQuery(), query.getParameters(), query.getType(), false, false, 24, null);
                  }
               } catch (Throwable ex) {
                  error = ex;
                  throw ex;
               } finally {
                  CloseableUtil.closeFinally(closeable, error);
               }
            } catch (SQLException ex) {
               // Only ignorable SQL errors let shutdown go on to close the pool; any other error
               // is rethrown from here.
               if (!this.isIgnorable((Throwable) ex)) {
                  throw (Throwable) ex;
               }
            } finally {
               this.getConnectionThreadLocal().remove();
            }
         }

         this.active.set(false);
         ConnectionPool pool = this.pool;
         if (pool != null) {
            pool.close();
         }

         // With pool set to null, a later call skips the close.
         this.pool = null;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   public final ResultSet query(@NotNull PreparedQuery statement) throws SQLException {
      return this.dialect.query(statement);
   }

   public final int[] executeBatch(@NotNull Statement preparedStatement) throws SQLException {
      return this.dialect.executeBatch(preparedStatement);
   }

   public final ResultSet executeQuery(@NotNull PreparedQuery stmt) throws SQLException {
      return this.dialect.executeQuery(stmt);
   }

   public final int executeUpdate(@NotNull PreparedQuery stmt) {
      return this.dialect.executeUpdate(stmt);
   }

   public final UpdateResult updateStatement(@NotNull PreparedQuery stmt) {
      // The update count is discarded; this always returns UpdateResults.none().
      this.dialect.executeUpdate(stmt);
      return UpdateResults.none();
   }

   public final List parseDrivers(@NotNull PluginMain plugin) {
      String[] types = plugin.getConfig().getPunishmentTypes();
      Collection drivers = (Collection) new ArrayList<>(types.length);

      // Each entry is split into at most 5 parts, so a fifth part keeps any further separators.
      // Parts 0 and 1 are required; an entry without a separator throws on parts[1]. Parts 2 to 4
      // (url, name, user) become null when absent.
      for (String type : types) {
         TextPattern separator = new TextPattern(strings[64]);
         Collection partList = (Collection) separator.split((CharSequence) type, 5);
         String[] parts = (String[]) partList.toArray(new String[0]);
         if (plugin.isDebug()) {
            plugin.debug((Object) (strings[66] + Arrays.toString(parts)));
         }

         String url = (String) ArrayUtil.getOrNull(parts, 2);
         String name = (String) ArrayUtil.getOrNull(parts, 3);
         if (name != null) {
            // When a name is given, the placeholder in the url is replaced by it.
            url = url != null ? StringUtil.replace$default(url, strings[67], name, false, 4, null) : null;
         }

         String user = (String) ArrayUtil.getOrNull(parts, 4);
         // The type is lowercased with Locale.ENGLISH so the result does not depend on the default
         // locale.
         drivers.add(new DriverInfo(parts[0].toLowerCase(Locale.ENGLISH), parts[1], url, name, user));
      }

      return (List) drivers;
   }

   /**
    * Finds a server by id with a linear scan. On a miss it logs, and if resync is set it syncs
    * once and retries with resync off. This allows at most one extra sync and returns null when
    * the id is still unknown.
    */
   public final ServerInfo getServer(@NotNull DatabaseConnection connection, long id, boolean resync) {
      try {
         try {
            for (ServerInfo serverData : this.servers) {
               if (serverData.getId() == id) {
                  return serverData;
               }
            }

            throw new NoSuchElementException(strings[69]);
         } catch (NoSuchElementException e) {
            PluginMain.printError$default(this.getSqlContext(), e, 0, 2, null);
            if (resync) {
               syncServers$default(this, connection, false, false, 4, null);
               return this.getServer(connection, id, false);
            }

            return null;
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Bit 1 of mask means no connection was passed; the one from getConnection() is used.
    */
   public static ServerInfo getServer$default(SqlDatabase instance, DatabaseConnection connection, long id, boolean resync, int mask, Object marker) {
      if ((mask & 1) != 0) {
         connection = instance.getConnection();
      }

      return instance.getServer(connection, id, resync);
   }

   /**
    * This is true when active connections reach the configured limit minus margin. A limit below 3
    * never counts as exhausted. For example, limit 10 with margin 1 is exhausted at 9 active;
    * limit 2 never is. With no pool or no stats, 0 active connections are assumed.
    */
   public final boolean isPoolExhausted(int margin) {
      int maxConnections = this.getSqlContext().getConfig().getHistoryLimit();
      ConnectionPool pool = this.getPool();
      PoolStats stats;
      int activeConnections;
      if (pool != null && (stats = pool.getStats()) != null) {
         activeConnections = stats.getActiveConnections();
      } else {
         activeConnections = 0;
      }

      return activeConnections >= maxConnections - margin && maxConnections >= 3;
   }

   public static boolean isPoolExhausted$default(SqlDatabase instance, int margin, int mask, Object marker) {
      if ((mask & 1) != 0) {
         // The default margin is 1.
         margin = 1;
      }

      return instance.isPoolExhausted(margin);
   }

   /**
    * Checks run in a fixed order, and the first match ends the method. User-facing errors log only
    * their message. Matching state errors are dropped. While the database is disabled, the trace
    * is printed directly.
    */
   public final void logError(@NotNull Throwable throwable) {
      try {
         PluginMain plugin = (PluginMain) this.database.getComponent(PluginMain.class);
         String message = throwable.getMessage();
         if (message == null) {
            message = strings[70];
         }

         String text = message;
         if (throwable instanceof UserFacingException) {
            this.database.getLogger().severe(text);
            return;
         }

         if (throwable instanceof StateException) {
            if (Checks.areEqual(PluginState.of(plugin), (Object) PluginStateFactory.create(plugin, false, true))) {
               return;
            }
         }

         if (!this.database.isEnabled()) {
            if (throwable instanceof SQLException && StringUtil.contains$default((CharSequence) text, (CharSequence) strings[71], false, 2, null)) {
               return;
            }

            throwable.printStackTrace();
            return;
         }

         // An OutOfMemoryError is printed directly without building a String copy of its trace.
         if (throwable instanceof OutOfMemoryError) {
            throwable.printStackTrace();
            return;
         }

         StringWriter writer = new StringWriter();
         throwable.printStackTrace(new PrintWriter((Writer) writer));
         String stackTrace = writer.toString();
         if (throwable instanceof SQLException) {
            this.database.getLogger().severe(strings[72]);
            String driverType = plugin.getConfig().getDriverType();
            Throwable cause = this.database.getSettingsLoader().getLastError();
            int poolSize = plugin.getConfig().getHistoryLimit();
            // A configured pool size below 5, for example 4, adds a warning.
            if (poolSize < 5) {
               this.database.getLogger().warning(strings[73] + poolSize + strings[74]);
            }

            if (throwable instanceof SQLTransientConnectionException) {
               ConnectionPool pool = this.getPool();
               PoolStats stats;
               int activeConnections;
               if (pool != null && (stats = pool.getStats()) != null) {
                  activeConnections = stats.getActiveConnections();
               } else {
                  activeConnections = 0;
               }

               // Pool usage details are only logged when active connections reach one below the
               // pool size, for example 9 of 10.
               if (activeConnections >= poolSize - 1) {
                  int maxConnections = ((PluginMain) this.database.getComponent(PluginMain.class)).getConfig().getHistoryLimit();
                  ConnectionPool currentPool = this.getPool();
                  PoolStats currentStats;
                  int inUse;
                  if (currentPool != null && (currentStats = currentPool.getStats()) != null) {
                     inUse = currentStats.getActiveConnections();
                  } else {
                     inUse = 0;
                  }

                  Database api = Database.get();
                  int pending = ((DatabaseImpl) api).getPendingCount();
                  // The list of connection users is only computed if it is logged, that is when
                  // queries are pending.
                  Lazy connectionUsers = LazyFactory.lazy((Initializer) new ConnectionUsersInitializer(this));
                  this.database.getLogger().severe(strings[76] + inUse + strings[77] + maxConnections);
                  if (pending > 0) {
                     this.database.getLogger().severe(strings[78] + pending + strings[79]);
                     this.database.getLogger().severe(strings[80] + maxConnections + strings[81]);
                     Collection users = (Collection) connectionUsers.getValue();
                     if (!users.isEmpty()) {
                        this.database
                           .getLogger()
                           .severe(
                              strings[82]
                                 + CollectionUtil.joinToString$default((Iterable) connectionUsers.getValue(), (CharSequence) strings[83], null, null, 0, null, null, 62, null)
                                 + ']'
                           );
                     }
                  }
               }
            }

            if (StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[84], false, 2, null)
                  && StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[85], false, 2, null)
               || StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[86], false, 2, null)
                  && StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[87], false, 2, null)
               || StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[88], false, 2, null)
                  && StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[89], false, 2, null)) {
               // Only one reload attempt is made for this kind of failure
               if (reloadFlag(this).compareAndSet(false, true)) {
                  this.database.getLogger().warning(strings[90]);
                  Reloadable api = (Reloadable) this.database.getServices().get(strings[91]);
                  if (api != null) {
                     api.reload(this.database.getPlatform());
                  }
               } else {
                  this.database.getLogger().severe(strings[92]);
               }
            }

            // This match logs its hints and returns, so plugin.logException is skipped.
            if (StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[93], false, 2, null)) {
               this.database.getLogger().severe(strings[94] + this.getSqlContext().getConfig().getSqlUsername() + strings[95] + this.getSqlContext().getConfig().getSqlDatabase() + strings[96]);
               this.database.getLogger().severe(strings[97]);
               this.database.getLogger().severe(strings[98]);
               this.database.getLogger().severe(strings[99]);
               return;
            }

            // An error recorded by the settings loader takes precedence over the driver-specific
            // hint.
            if (cause != null) {
               this.database.getLogger().severe(strings[100]);
            } else if ((Checks.areEqual((Object) driverType, (Object) strings[101]) || Checks.areEqual((Object) driverType, (Object) strings[102]))
               && StringUtil.contains$default((CharSequence) stackTrace, (CharSequence) strings[103], false, 2, null)) {
               this.database.getLogger().severe(strings[104]);
            }
         }

         plugin.logException(stackTrace);
      } catch (Throwable inner) {
         this.database.getLogger().severe(strings[105]);
         inner.printStackTrace();
         this.database.getLogger().severe(strings[106]);
         throwable.printStackTrace();
      }
   }

   @Override
   public void refresh() {
      // The context is refreshed even when the database is closed; only reconnecting is skipped.
      this.getSqlContext().refresh();

      try {
         if (this.closed) {
            return;
         }

         connect$default(this, this.getSqlContext().getConfig().getDriverType(), 0L, 2, null);
      } catch (Throwable e) {
         // Connection failures are logged, not thrown.
         this.logError(e);
      }
   }

   /**
    * Loading has four steps: try the local jar, download it when missing and a url exists, then
    * load again. If the second load fails with a ZipException and fallback is set, the jar is
    * deleted and loading runs once more with fallback off. Failures return null; the quiet flag
    * suppresses only info messages.
    */
   public final Driver loadDriver(@NotNull DriverInfo driverInfo, boolean fallback) {
      PluginMain plugin = (PluginMain) this.database.getComponent(PluginMain.class);
      String name = driverInfo.getName();
      String msg = strings[128] + driverInfo;
      if (!quietFlag(this).get()) {
         this.database.getLogger().info(msg);
      }

      if (plugin.isDebug()) {
         String debugFileName;
         if (driverInfo.getUrl() == null) {
            debugFileName = driverInfo.getName() + strings[130];
         } else {
            int slash = StringUtil.lastIndexOf$default((CharSequence) driverInfo.getUrl(), '/', 0, false, 6, null);
            if (slash >= 0 && slash <= driverInfo.getUrl().length() - 1) {
               debugFileName = driverInfo.getUrl().substring(slash + 1);
            } else {
               debugFileName = driverInfo.getName() + strings[131];
            }
         }

         plugin.debug((Object) (strings[129] + debugFileName));
      }

      File drivers = FileUtil.ensureDirectory(new File(this.database.getDataFolder(), strings[133]));
      String fileName;
      if (driverInfo.getUrl() == null) {
         fileName = driverInfo.getName() + strings[134];
      } else {
         // The local file name is the url text after its last '/'. For example, a url ending in
         // /driver-1.jar gives driver-1.jar. Without a url or a '/', the driver name plus a suffix
         // is used.
         int slash = StringUtil.lastIndexOf$default((CharSequence) driverInfo.getUrl(), '/', 0, false, 6, null);
         if (slash >= 0 && slash <= driverInfo.getUrl().length() - 1) {
            fileName = driverInfo.getUrl().substring(slash + 1);
         } else {
            fileName = driverInfo.getName() + strings[135];
         }
      }

      File driverFile = new File(drivers, fileName);

      try {
         Driver driver = null;
         try {
            driver = DRIVER_LOADER.load(driverInfo, driverFile);
         } catch (UserFacingException ex) {
            this.logError((Throwable) ex);
         }

         if (driver == null) {
            msg = strings[137];
            if (!quietFlag(this).get()) {
               this.database.getLogger().info(msg);
            }

            String url = driverInfo.getUrl();
            if (url != null) {
               msg = strings[138] + name + strings[139] + url;
               if (!quietFlag(this).get()) {
                  this.database.getLogger().info(msg);
               }

               msg = strings[140] + name + strings[141];
               if (!quietFlag(this).get()) {
                  this.database.getLogger().info(msg);
               }

               try {
                  Downloader.download$default(PluginMain.INSTANCE, driverFile.toString(), url, null, null, 12, null);
               } catch (Exception ex) {
                  this.database.getLogger().severe(strings[142] + name + strings[143]);
                  this.logError((Throwable) ex);
                  // A failed download ends loading with null; no second load is tried.
                  return null;
               }

               if (driverFile.exists()) {
                  msg = strings[144] + name + strings[145];
                  if (!quietFlag(this).get()) {
                     this.database.getLogger().info(msg);
                  }
               } else {
                  // A missing file after download is only warned about; the second load still runs
                  // and reports its own failure.
                  this.database.getLogger().warning(strings[146]);
               }
            }
         }

         if (driver == null) {
            try {
               driver = DRIVER_LOADER.load(driverInfo, driverFile);
               if (driver == null) {
                  this.database.getLogger().severe(strings[147]);
                  return null;
               }

               msg = strings[148] + name + strings[149];
               if (!quietFlag(this).get()) {
                  this.database.getLogger().info(msg);
               }
            } catch (Throwable ex) {
               this.database.getLogger().severe(strings[150] + driverInfo + '.');
               this.logError(ex);
               // A corrupted jar is deleted and loaded once more
               if (ex instanceof ZipException && fallback) {
                  this.database.getLogger().severe(strings[151]);
                  if (driverFile.exists() && driverFile.delete()) {
                     this.database.getLogger().severe(strings[152] + driverFile);
                  }

                  // With fallback set to false, a repeat ZipException returns null instead of
                  // recursing again.
                  return this.loadDriver(driverInfo, false);
               }

               return null;
            }
         }

         return driver;
      } catch (Exception ex) {
         msg = strings[153] + driverFile + ':';
         if (!quietFlag(this).get()) {
            this.database.getLogger().info(msg);
         }

         this.logError((Throwable) ex);
         return null;
      }
   }

   public static Driver loadDriver$default(SqlDatabase instance, DriverInfo driverInfo, boolean fallback, int mask, Object marker) {
      if ((mask & 2) != 0) {
         // fallback defaults to true, which allows one delete-and-retry.
         fallback = true;
      }

      return instance.loadDriver(driverInfo, fallback);
   }

   public final void syncServers(@NotNull DatabaseConnection connection, boolean onEnable, boolean forceUpdate) {
      try {
         // Syncs are throttled: within 3000 ms of the last completed sync the call returns without
         // querying unless forceUpdate is set. For example, a sync finishing at 10000 ms blocks a
         // call at 12500 ms, but a call at 13000 ms runs. The timestamp is only written after a
         // full pass, so a failed or reset pass does not start the 3 s window.
         if (System.currentTimeMillis() - this.lastServerSync.get() < 3000 && !forceUpdate) {
            return;
         }

         ArrayList servers = new ArrayList<>();
         Config config = this.getSqlContext().getConfig();
         boolean found = false;
         Closeable closeable = (Closeable) connection.prepareStatement(Sql.prepare(Sql.raw(strings[154] + TableType.SERVERS)));
         Throwable error = null;

         try {
            PreparedQuery stmt = (PreparedQuery) closeable;
            AutoCloseable resultCloseable = (AutoCloseable) this.executeQuery(stmt);
            Throwable resultError = null;

            try {
               ResultSet rs = (ResultSet) resultCloseable;

               while (rs.next()) {
                  ServerInfo sd = new ServerInfo(rs.getLong(strings[155]), rs.getString(strings[156]), rs.getString(strings[157]));
                  servers.add(sd);
                  // Only the first row whose name equals the configured server name becomes
                  // currentServer. Later rows with the same name are still listed. If no row
                  // matches, currentServer keeps its earlier value.
                  if (!found && Checks.areEqual((Object) sd.getName(), (Object) config.getServerName())) {
                     found = true;
                     this.currentServer = sd;
                     // Ids near the column limit: clear the table and let every server register again
                     if (sd.getId() >= 65000) {
                        long idx = sd.getId();
                        EventManager eventManager = (EventManager) this.database.getComponent(EventManager.class);
                        this.database.getLogger().severe(strings[158] + idx + strings[159]);
                        Statements.run(connection.prepareStatement(Sql.prepare(Sql.raw(strings[160] + TableType.SERVERS))));
                        resync$default(this, 0L, false, false, false, 9, null);
                        EventManager.send$default(eventManager, EventType.RESET, null, 65535L, 2, null);
                        // The follow-up task runs after three times the configured sync delay.
                        this.database.runLater((Runnable) new ServerResetTask(this), this.getSqlContext().getConfig().getSyncDelay() * 3);
                        return;
                     }
                  }
               }
            } catch (Throwable ex) {
               resultError = ex;
               throw ex;
            } finally {
               AutoCloseableUtil.closeFinally(resultCloseable, resultError);
            }
         } catch (Throwable ex) {
            error = ex;
            throw ex;
         } finally {
            CloseableUtil.closeFinally(closeable, error);
         }

         Collection serversCollection = (Collection) servers;
         Object[] serversArray = serversCollection.toArray(new ServerInfo[0]);
         // The cached list is replaced as a whole rather than merged, so rows gone from the table
         // disappear here too.
         this.servers = (ServerInfo[]) serversArray;
         ServerInfo current = this.currentServer;
         if (onEnable && current != null) {
            PluginMain plugin = this.getSqlContext();
            String identifier = current.getIdentifier();
            // Throws if the current server has no identifier or name. The error leaves through
            // rethrow$.
            Checks.checkNotNull((Object) identifier);
            plugin.debug((Object) (strings[162] + identifier));
            String id = String.valueOf(current.getId());
            if (current.isReserved()) {
               id = id + strings[163];
            }

            PluginMain context = this.getSqlContext();
            String name = current.getName();
            Checks.checkNotNull((Object) name);
            context.debug((Object) (strings[164] + name + strings[165] + id + '>'));
         }

         this.lastServerSync.set(System.currentTimeMillis());
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }
}
