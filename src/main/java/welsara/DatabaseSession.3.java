package welsara;

import java.io.Closeable;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Database session for the plugin. It hands out Database2 wrappers, schedules work off-thread and
 * creates the table layout in one statement batch.
 */
final class DatabaseSession extends BaseMessenger {
   /**
    * Holds one value per thread, so a value set on one thread is not seen from another.
    */
   private final ThreadLocal connectionLocal = new ThreadLocal<>();
   private DatabaseHandle dataSource;
   private final LazyValue lazyFirst = LazyValues.of((ValueFactory)(new SessionValueFactory(this)));
   private final LazyValue dialectLazy = LazyValues.of((ValueFactory)(new DialectFactory(this)));
   private SyncResult currentResult;
   private boolean readOnly;
   private long lastTime;
   private int batchSize;
   private String tablePrefix;
   protected static final int BATCH_SIZE;
   protected static final DialectSupport LOG;
   private static String[] strings;

   // Fills in the default arguments selected by the bit mask.
   public static void refreshServerInfo(DatabaseSession session, Database2 db, boolean lightweight, boolean redis, int mask, Object marker) {
      // Only bit 4 is honoured, and it forces redis to false. The lightweight flag always passes
      // through unchanged, and marker is never read.
      if ((mask & 4) != 0) {
         redis = false;
      }

      session.refreshServerInfo(db, lightweight, redis);
   }

   /**
    * Always a read request, so it is subject to the load-state guard in createSession.
    */
   public final Database2 openSession() {
      return this.createSession(false);
   }

   public final Database2 createSession(boolean write) {
      // A read request on a restricted thread while load state is 0 fails with AssertionError.
      // Write requests never hit this guard.
      if (this.plugin.getLoadState() == 0 && ThreadGuard.INSTANCE.isRestricted() && !write) {
         throw new AssertionError(strings[166]);
      } else {
         Connection connection = this.fetchConnection();
         // A real Database2 is returned only with a live connection, an active session and
         // readOnly off. Otherwise FallbackDatabase is used, and it gets the connection even when
         // that is null.
         return connection != null && this.isActive() && !this.readOnly ? new Database2(this.plugin, connection) : (Database2)new FallbackDatabase(this.plugin, connection);
      }
   }

   public final void scheduleTask(@NotNull DatabaseTask task) {
      // The context is read on the calling thread before the hand-off, so the async task runs with
      // the caller's context. The plugin default is used when none is set.
      TemplateArgs args = (TemplateArgs)Logger2.INSTANCE.getCurrentContext().get();
      if (args == null) {
         args = this.plugin.getDefaultContext();
      }

      TemplateArgs args2 = args;
      this.plugin.runAsync((Runnable)(new ScheduledTask(this, args2, task)));
   }

   /**
    * Returns false whenever the plugin is enabled and not shutting down. Message matching happens
    * only during disable or shutdown.
    */
   public final boolean isRecoverableError(@NotNull Throwable error) {
      String message = error.getMessage();
      // A null message is replaced with a fixed text so the substring checks below never see null.
      if (message == null) {
         message = strings[167];
      }

      String msg = message;
      if (!this.plugin.isEnabled() || this.plugin.isShuttingDown()) {
         return StringUtils.contains((CharSequence)msg, (CharSequence)strings[168], false, 2, (Object)null) || StringUtils.contains((CharSequence)msg, (CharSequence)strings[169], false, 2, (Object)null) || StringUtils.contains((CharSequence)msg, (CharSequence)strings[170], false, 2, (Object)null) || StringUtils.contains((CharSequence)msg, (CharSequence)strings[171], false, 2, (Object)null) || StringUtils.contains((CharSequence)msg, (CharSequence)strings[172], false, 2, (Object)null);
      } else {
         return false;
      }
   }

   /**
    * The script comes from key.createTable with 18 positional fragments. Moving an entry changes
    * where it lands in the generated SQL.
    */
   public final CharSequence buildTableSql(@NotNull TableType type, @NotNull DataKey key) {
      String baseSql = strings[196];
      String engineClause = strings[197];
      // Only DETAILED tables get the longer engine clause. All other types keep the default.
      if (type == TableType.DETAILED) {
         engineClause = strings[198] + strings[200] + strings[199];
      }

      // Every type except PRIMARY replaces the base fragment with three sized columns of 36, 128
      // and 2048. The dialect's column suffix is added only where LOG reports that the dialect
      // uses one.
      if (type != TableType.PRIMARY) {
         baseSql = new StringBuilder()
               .append(LOG.usesColumnSuffix(key.getDialect().getName())
                     ? strings[201] + strings[203] + 36 + ')' + key.getDialect().getColumnSuffix() + strings[202]
                     : strings[201] + strings[204] + 36 + ')' + strings[202])
               .append(strings[205])
               .append(LOG.usesColumnSuffix(key.getDialect().getName())
                     ? strings[206] + strings[208] + 128 + ')' + key.getDialect().getColumnSuffix() + strings[207]
                     : strings[206] + strings[209] + 128 + ')' + strings[207])
               .append(strings[210])
               .append(LOG.usesColumnSuffix(key.getDialect().getName())
                     ? strings[211] + strings[213] + 2048 + ')' + key.getDialect().getColumnSuffix() + strings[212]
                     : strings[211] + strings[214] + 2048 + ')' + strings[212])
               .append(strings[215])
               .append(strings[216] + strings[218] + strings[217])
               .toString();
      }

      // Slot 6 takes the base fragment built above, slot 16 the engine clause, and slot 17 closes
      // the definition with ')'.
      String[] columns = new String[18];
      String dialectName = key.getDialect().getName();
      columns[0] = dialectName.equals(strings[220]) ? strings[219] + strings[221] : strings[219] + strings[222];
      columns[1] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[223] + strings[226] + 36 + ')' + strings[224] + strings[225]
            : strings[223] + strings[227] + 36 + ')' + strings[225];
      columns[2] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[228] + strings[231] + 45 + ')' + strings[229] + strings[230]
            : strings[228] + strings[232] + 45 + ')' + strings[230];
      columns[3] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[233] + strings[235] + 2048 + ')' + key.getDialect().getColumnSuffix() + strings[234]
            : strings[233] + strings[236] + 2048 + ')' + strings[234];
      columns[4] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[237] + strings[240] + 36 + ')' + key.getDialect().getColumnSuffix() + strings[238] + strings[239]
            : strings[237] + strings[241] + 36 + ')' + strings[238] + strings[239];
      columns[5] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[242] + strings[244] + 128 + ')' + key.getDialect().getColumnSuffix() + strings[243]
            : strings[242] + strings[245] + 128 + ')' + strings[243];
      columns[6] = baseSql;
      columns[7] = strings[246] + strings[247];
      columns[8] = strings[248] + strings[249];
      String limitClause = strings[251] + SqlDefaults.defaultFor((byte)-1);
      String timeDialect = key.getDialect().getName();
      // For the two named dialects the column is written without the dialect type option. Every
      // other dialect has getTypeOption() inserted.
      columns[9] = timeDialect.equals(strings[252]) || timeDialect.equals(strings[253])
            ? strings[250] + strings[254] + limitClause
            : strings[250] + strings[255] + key.getDialect().getTypeOption() + strings[256] + limitClause;
      columns[10] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[257] + strings[259] + 32 + ')' + key.getDialect().getColumnSuffix() + strings[258]
            : strings[257] + strings[260] + 32 + ')' + strings[258];
      columns[11] = LOG.usesColumnSuffix(key.getDialect().getName())
            ? strings[261] + strings[263] + 32 + ')' + key.getDialect().getColumnSuffix() + strings[262]
            : strings[261] + strings[264] + 32 + ')' + strings[262];
      columns[12] = strings[265] + strings[267] + strings[266];
      columns[13] = strings[268] + strings[270] + strings[269];
      columns[14] = strings[271] + strings[273] + strings[272];
      columns[15] = strings[274] + strings[276] + strings[275];
      columns[16] = engineClause;
      columns[17] = strings[278] + strings[277] + ')';
      return TextUtils.of(key.createTable(type, columns));
   }

   /**
    * nanos must be a System.nanoTime() reading taken at the start, because the elapsed time logged
    * at the end is measured from it.
    */
   public final void writeAll(long nanos, boolean updateBans, boolean fullSync, boolean historyTables) throws IOException, SQLException {
      Config cfg = this.getConfigHolder().getConfig();
      DataKey key = this.getKey();
      Connection conn = this.fetchConnection();
      // With no connection the method returns without creating anything and without logging.
      if (conn != null) {
         AutoCloseable connResource = (AutoCloseable)conn;
         Throwable connError = null;

         // Three nested resources: connection, statement and session. They close innermost first,
         // and each block records the error before rethrowing it.
         try {
            AutoCloseable stmtResource = (AutoCloseable)conn.createStatement();
            Throwable stmtError = null;

            try {
               Statement stmt = (Statement)stmtResource;
               Closeable sessionResource = (Closeable)new Database2(this.plugin, conn);
               Throwable sessionError = null;

               try {
                  Database2 ps = (Database2)sessionResource;
                  boolean reset = update(this, ps, key, false, false, false, 28, null);
                  // Read once here. History tables need both this flag and the historyTables
                  // argument.
                  boolean historyEnabled = LOG.isEnabled(cfg.getSyncType());
                  if (updateBans) {
                     Iterable types = (Iterable)TableType.ENTRIES.all();
                     Collection list = (Collection)(new ArrayList<>(ListUtil.sizeOrDefault(types, 10)));

                     // One statement per TableType entry. They are collected first and then added
                     // in entry order, ahead of every other table in the batch.
                     for (TableType tableType : (Iterable<TableType>)types) {
                        list.add(this.buildTableSql(tableType, key));
                     }

                     for (CharSequence it : (Iterable<CharSequence>)list) {
                        stmt.addBatch(it.toString());
                     }
                  }

                  if (fullSync) {
                     String[] columns = new String[6];
                     String dialectName = key.getDialect().getName();
                     columns[0] = dialectName.equals(strings[357]) ? strings[356] + strings[358] : strings[356] + strings[359];
                     columns[1] = strings[360] + strings[362] + strings[361];
                     columns[2] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[363] + strings[365] + 16 + ')' + key.getDialect().getColumnSuffix() + strings[364]
                           : strings[363] + strings[366] + 16 + ')' + strings[364];
                     columns[3] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[367] + strings[369] + 36 + ')' + key.getDialect().getColumnSuffix() + strings[368]
                           : strings[367] + strings[370] + 36 + ')' + strings[368];
                     columns[4] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[371] + strings[373] + 45 + ')' + key.getDialect().getColumnSuffix() + strings[372]
                           : strings[371] + strings[374] + 45 + ')' + strings[372];
                     columns[5] = strings[376] + strings[375] + ')';
                     TextUtils sqlScript = TextUtils.of(key.createTable(TableType.SYNC, columns));
                     stmt.addBatch(sqlScript.toString());
                  }

                  if (historyTables && historyEnabled) {
                     String[] columns = new String[5];
                     String dialectName = key.getDialect().getName();
                     columns[0] = dialectName.equals(strings[379]) ? strings[378] + strings[380] : strings[378] + strings[381];
                     columns[1] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[382] + strings[385] + 32 + ')' + key.getDialect().getColumnSuffix() + strings[383] + strings[384]
                           : strings[382] + strings[386] + 32 + ')' + strings[383] + strings[384];
                     columns[2] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[387] + strings[390] + 32 + ')' + key.getDialect().getColumnSuffix() + strings[388] + strings[389]
                           : strings[387] + strings[391] + 32 + ')' + strings[388] + strings[389];
                     columns[3] = strings[392] + strings[394] + strings[393];
                     columns[4] = strings[396] + strings[395] + ')';
                     TextUtils sqlScript = TextUtils.of(key.createTable(TableType.HISTORY, columns));
                     stmt.addBatch(sqlScript.toString());

                     String[] columns_1 = new String[5];
                     String dialectName_1 = key.getDialect().getName();
                     columns_1[0] = dialectName_1.equals(strings[398]) ? strings[397] + strings[399] : strings[397] + strings[400];
                     columns_1[1] = strings[401] + strings[402] + key.getDialect().getTypeOption() + strings[403];
                     columns_1[2] = LOG.usesColumnSuffix(key.getDialect().getName())
                           ? strings[404] + strings[407] + 4096 + ')' + key.getDialect().getColumnSuffix() + strings[405] + strings[406]
                           : strings[404] + strings[408] + 4096 + ')' + strings[405] + strings[406];
                     columns_1[3] = strings[409] + strings[411] + strings[410];
                     columns_1[4] = strings[413] + strings[412] + ')';
                     TextUtils sqlScript_1 = TextUtils.of(key.createTable(TableType.HISTORY_DATA, columns_1));
                     stmt.addBatch(sqlScript_1.toString());
                  }

                  // CORE and META are always added, whatever flags are passed.
                  String[] columns_2 = new String[5];
                  String dialectName_2 = key.getDialect().getName();
                  columns_2[0] = dialectName_2.equals(strings[416]) ? strings[415] + strings[417] : strings[415] + strings[418];
                  columns_2[1] = LOG.usesColumnSuffix(key.getDialect().getName())
                        ? strings[419] + strings[422] + 128 + ')' + key.getDialect().getColumnSuffix() + strings[420] + strings[421]
                        : strings[419] + strings[423] + 128 + ')' + strings[420] + strings[421];
                  columns_2[2] = LOG.usesColumnSuffix(key.getDialect().getName())
                        ? strings[424] + strings[427] + 128 + ')' + key.getDialect().getColumnSuffix() + strings[425] + strings[426]
                        : strings[424] + strings[428] + 128 + ')' + strings[425] + strings[426];
                  columns_2[3] = LOG.usesColumnSuffix(key.getDialect().getName())
                        ? strings[429] + strings[432] + 64 + ')' + key.getDialect().getColumnSuffix() + strings[430] + strings[431]
                        : strings[429] + strings[433] + 64 + ')' + strings[430] + strings[431];
                  columns_2[4] = strings[435] + strings[434] + ')';
                  TextUtils sqlScript_2 = TextUtils.of(key.createTable(TableType.CORE, columns_2));
                  stmt.addBatch(sqlScript_2.toString());

                  String[] columns_3 = new String[4];
                  String dialectName_3 = key.getDialect().getName();
                  columns_3[0] = dialectName_3.equals(strings[437]) ? strings[436] + strings[438] : strings[436] + strings[439];
                  String keyDialect = key.getDialect().getName();
                  columns_3[1] = keyDialect.equals(strings[441]) ? strings[440] + strings[442] : strings[440] + strings[443] + 16 + strings[444];
                  String timeDialect = key.getDialect().getName();
                  columns_3[2] = timeDialect.equals(strings[447]) || timeDialect.equals(strings[448])
                        ? strings[445] + strings[449] + strings[446]
                        : strings[445] + strings[450] + key.getDialect().getTypeOption() + strings[451] + strings[446];
                  columns_3[3] = strings[453] + strings[452] + ')';
                  TextUtils sqlScript_3 = TextUtils.of(key.createTable(TableType.META, columns_3));
                  stmt.addBatch(sqlScript_3.toString());

                  // A failing batch is only logged. The setup tasks are still scheduled and the
                  // timing line is still written.
                  try {
                     this.executeBatch(stmt);
                  } catch (Exception batchError) {
                     this.logError((Throwable)batchError);
                  }

                  // Receives the same flags and start time as this call, so it works on the same
                  // key and config.
                  this.plugin.runAsync((Runnable)(new TableSetupTask(stmt, conn, this, key, cfg, updateBans, fullSync, historyTables, nanos)));
                  // Follow-up check runs after a 200 tick delay.
                  this.plugin.runLater((Runnable)(new TableSetupFollowUp(reset, stmt, conn, this, key, cfg, updateBans, fullSync, historyTables, nanos)), 200L);

                  // A failure to finish the session is logged and does not stop the steps below.
                  try {
                     ps.finish();
                  } catch (Exception finishError) {
                     this.logError((Throwable)finishError);
                  }

                  // The cached result is cleared before auto sync may start, so a sync started
                  // here never sees the previous result.
                  this.currentResult = (SyncResult)null;
                  if (LOG.isEnabled(cfg.getSyncType()) && cfg.isAutoSyncEnabled()) {
                     startSync(this, ps, 0L, true, 2, null);
                  }

                  // Nanoseconds divided by 1000 twice gives milliseconds. For example,
                  // 1,500,000,000 ns elapsed logs as 1500.0.
                  String time = TimeFormat.format((System.nanoTime() - nanos) / 1000.0D / 1000.0D);
                  this.plugin.getLogger().info(strings[454] + time + strings[455]);
               } catch (Throwable error) {
                  sessionError = error;
                  throw error;
               } finally {
                  Streams.closeFinally(sessionResource, sessionError);
               }
            } catch (Throwable error) {
               stmtError = error;
               throw error;
            } finally {
               AutoCloseables.closeFinally(stmtResource, stmtError);
            }
         } catch (Throwable error) {
            connError = error;
            throw error;
         } finally {
            AutoCloseables.closeFinally(connResource, connError);
         }
      }
   }
}
