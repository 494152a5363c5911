package welsara;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * One connection of the database module, and the punishment store over it: each kind of
 * punishment in its table, players in the players table (the schema in tables.sql). Values go in
 * as parameters. StubDatabase stands in for it when there is no connection.
 */
class Database2 implements Closeable {
   static final Database2 EMPTY = new Database2(null, null);
   private static final String COLUMNS = "uuid, ip, reason, operator_uuid, operator_name, scope, server, start_time, end_time, type_code, silent, ipban, active";
   private static final String APPLIES = " WHERE active = TRUE AND (end_time <= 0 OR end_time > ?) AND (uuid = ? OR ipban = TRUE)";
   private int batchSize;
   private final ServiceContainer plugin;
   private final Connection connection;

   public Database2(ServiceContainer plugin, Connection connection) {
      this.plugin = plugin;
      this.connection = connection;
   }

   public void setBatchSize(int batchSize) {
      this.batchSize = batchSize;
   }

   public final Connection getConnection() {
      return this.connection;
   }

   /** The plug-in this store works for. */
   public final ServiceContainer getRegistry() {
      return this.plugin;
   }

   /** The core module, which keeps the log level. */
   public final ErrorLogger getLogger() {
      return (ErrorLogger)this.plugin.getModule(ErrorLogger.class);
   }

   public boolean isClosed() {
      try {
         return this.connection == null || this.connection.isClosed();
      } catch (SQLException e) {
         return true;
      }
   }

   public final boolean isUnavailable() {
      return this.isClosed();
   }

   @Override
   public void close() {
      try {
         this.connection.close();
      } catch (SQLException e) {
         throw new IllegalStateException(e);
      }
   }

   /** Ends the work on this connection: commits what is pending unless the connection commits by itself. */
   public final void finish() throws SQLException {
      if (!this.connection.getAutoCommit()) {
         this.connection.commit();
      }
   }

   public Statement createStatement() throws SQLException {
      return this.connection.createStatement();
   }

   public DatabaseMetaData metadata() throws SQLException {
      return this.connection.getMetaData();
   }

   public final SqlStatement prepareStatement(Object sql) throws SQLException {
      return this.prepare(String.valueOf(sql));
   }

   public SqlStatement prepare(CharSequence sql) throws SQLException {
      String text = sql.toString();
      return new SqlStatement(this.connection.prepareStatement(text, Statement.RETURN_GENERATED_KEYS), text);
   }

   public final SqlStatement query(Object sql) throws SQLException {
      return this.prepare(String.valueOf(sql));
   }

   public long currentTimeMillis() {
      return System.currentTimeMillis();
   }

   public boolean tableExists(String table, DatabaseMetaData meta) throws SQLException {
      for (String name : new String[]{table, table.toUpperCase(java.util.Locale.ROOT)}) {
         try (ResultSet tables = meta.getTables(null, null, name, null)) {
            if (tables.next()) {
               return true;
            }
         }
      }
      return false;
   }

   // Bit 2 of the mask: the connection's own metadata.
   public static boolean tableExists(Database2 db, Object table, DatabaseMetaData meta, int mask, Object marker) throws SQLException {
      return db.tableExists(String.valueOf(table), (mask & 2) != 0 ? db.metadata() : meta);
   }

   public boolean columnExists(TableType table, String column) throws SQLException {
      for (String name : new String[]{table.toString(), table.toString().toUpperCase(java.util.Locale.ROOT)}) {
         try (ResultSet columns = this.metadata().getColumns(null, null, name, null)) {
            while (columns.next()) {
               if (columns.getString("COLUMN_NAME").equalsIgnoreCase(column)) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /** Runs a queued statement with its values. */
   public final void execute(Object query, Object parameters, Object type, boolean keys, boolean quiet) throws SQLException {
      try (SqlStatement statement = this.prepare(String.valueOf(query))) {
         if (parameters instanceof Object[]) {
            statement.addParameter((Object[])parameters);
         }
         statement.getStatement().execute();
      }
   }

   public static void execute$default(Database2 db, Object query, Object parameters, Object type, boolean keys, boolean quiet, int mask, Object marker) throws SQLException {
      db.execute(query, parameters, type, (mask & 8) == 0 && keys, (mask & 16) == 0 && quiet);
   }

   public void insertPunishment(Punishment punishment) throws SQLException {
      try (SqlStatement insert = this.prepare("INSERT INTO " + punishment.getType().getType() + " (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
         insert.addParameter(punishment.getTargetUuid(), punishment.getTargetName(), punishment.getDetails() != null ? punishment.getDetails().toString() : null,
               punishment.getExecutor(), punishment.getOrigin(), punishment.getCategory(), punishment.getKey(), punishment.getStart(), punishment.getEnd(),
               punishment.getTypeCode(), punishment.isEnforced(), punishment.isGlobal(), punishment.isActive());
         insert.getStatement().executeUpdate();
      }
   }

   /** The messages module, which tells the players and the console. */
   public MessageSender getBroadcaster() {
      return (MessageSender) GlobalState.getHandler().getPluginByClass(MessageSender.class);
   }

   public final void insert(Punishment punishment) throws SQLException {
      this.insertPunishment(punishment);
   }

   public void insertEntry(String type, String lookup, CharSequence block, Punishment record) throws SQLException {
      this.insertPunishment(record);
   }

   /** Ends a stored punishment before its time (it stays in the history). */
   public void updateEntry(String mode, String type, CharSequence history, Punishment metadata, boolean compact) throws SQLException {
      try (SqlStatement update = this.prepare("UPDATE " + metadata.getType().getType() + " SET active = FALSE WHERE id = ?")) {
         update.bind(metadata.getLastUpdated()).getStatement().executeUpdate();
      }
   }

   /** Keeps a player's name and address. */
   public void savePunishment(String uuid, String name, String ip, boolean state, boolean verbose) throws SQLException {
      this.updatePunishment(new HistoryEntry(name, uuid, ip, new Date()), verbose);
   }

   public final void modifyTable(String uuid, String name, String ip, boolean state, boolean verbose) throws SQLException {
      this.savePunishment(uuid, name, ip, state, verbose);
   }

   public HistoryEntry updatePunishment(HistoryEntry entry, boolean compact) throws SQLException {
      try (SqlStatement insert = this.prepare("INSERT INTO players (uuid, name, ip, seen) VALUES (?, ?, ?, ?)")) {
         insert.addParameter(entry.getWorld(), entry.getTarget(), entry.getCause(), entry.getDate().getTime());
         insert.getStatement().executeUpdate();
      }
      return entry;
   }

   public int countPunishments(HistoryEntry entry) throws SQLException {
      int count = 0;
      for (PunishmentKind kind : PunishmentKind.all()) {
         count += this.getActivePunishments(entry.getWorld(), entry.getCause(), kind, null, false, 0).size();
      }
      return count;
   }

   public HistoryEntry getPunishmentByName(String name) throws SQLException {
      try (SqlStatement select = this.prepare("SELECT * FROM players WHERE name = ? ORDER BY seen DESC")) {
         try (ResultSet rs = select.bind(name).getStatement().executeQuery()) {
            return rs.next() ? new HistoryEntry(rs.getString("name"), rs.getString("uuid"), rs.getString("ip"), new Date(rs.getLong("seen"))) : null;
         }
      }
   }

   /** The rows the player last seen with this name has in the players table (each name and address with the time it was seen), newest first. */
   public List getPunishmentsByName(String name) throws SQLException {
      HistoryEntry player = this.findRecord(name);
      List found = new ArrayList();
      if (player != null) {
         try (SqlStatement select = this.prepare("SELECT * FROM players WHERE uuid = ? ORDER BY seen DESC")) {
            try (ResultSet rs = select.bind(player.getUuid()).getStatement().executeQuery()) {
               while (rs.next()) {
                  found.add(new HistoryEntry(rs.getString("name"), rs.getString("uuid"), rs.getString("ip"), new Date(rs.getLong("seen"))));
               }
            }
         }
      }
      return found;
   }

   public List queryByName(String name, int maxResults) throws SQLException {
      HistoryEntry player = this.getPunishmentByName(name);
      List found = new ArrayList();
      if (player != null) {
         for (PunishmentKind kind : PunishmentKind.all()) {
            found.addAll(this.listEntries(player.getWorld(), kind, null, maxResults));
         }
      }
      return found;
   }

   /** The active punishment of this kind that applies to the player (by id, or by address for address punishments); of CURRENT, the newest of any kind. */
   public Punishment findPunishment(String uuid, String ip, PunishmentKind type, String mode, boolean reverse, boolean compact) throws SQLException {
      if (type == PunishmentKind.CURRENT) {
         Punishment current = null;
         for (PunishmentKind kind : PunishmentKind.all()) {
            Punishment found = this.findPunishment(uuid, ip, kind, mode, reverse, compact);
            if (found != null && (current == null || found.getStart() > current.getStart())) {
               current = found;
            }
         }
         return current;
      }
      List active = this.getActivePunishments(uuid, ip, type, mode, reverse, 1);
      return active.isEmpty() ? null : (Punishment)active.get(0);
   }

   // Mask bits give the defaults: 2 no address, 4 bans, 8 no server, 16 and 32 false.
   public static Punishment findPunishment(Database2 db, String uuid, String ip, PunishmentKind type, String mode, boolean reverse, boolean compact, int mask, Object marker) throws SQLException {
      return db.findPunishment(uuid, (mask & 2) != 0 ? null : ip, (mask & 4) != 0 ? PunishmentKind.BAN : type, (mask & 8) != 0 ? null : mode,
            (mask & 16) == 0 && reverse, (mask & 32) == 0 && compact);
   }

   public static Punishment findActive(Database2 db, String uuid, String ip, PunishmentKind type, String mode, boolean reverse, boolean compact, int mask, Object marker) throws SQLException {
      return findPunishment(db, uuid, ip, type, mode, reverse, compact, mask, marker);
   }

   public static Punishment savePunishment$default(Database2 db, String uuid, String ip, PunishmentKind type, String mode, boolean reverse, boolean compact, int mask, Object marker) throws SQLException {
      return findPunishment(db, uuid, ip, type, mode, reverse, compact, mask, marker);
   }

   public static Punishment getPunishmentById$default(Database2 db, String uuid, String ip, PunishmentKind type, String mode, boolean reverse, boolean compact, int mask, Object marker) throws SQLException {
      return findPunishment(db, uuid, ip, type, mode, reverse, compact, mask, marker);
   }

   public static void savePunishment(Database2 db, String name, String uuid, String ip, boolean state, boolean verbose, int mask, Object marker) {
      savePunishment$default(db, name, uuid, ip, state, verbose, mask, marker);
   }

   /** The punishments kept in memory by player id (ConfigStore's). */
   public final ConfigStore getCache() {
      return (ConfigStore)this.plugin.getModule(ConfigStore.class);
   }

   /** The message module. */
   public final MessageSender getTables2() {
      return (MessageSender)this.plugin.getModule(MessageSender.class);
   }

   /** storeName with its defaults: bit 16 leaves verbose off. */
   public static void savePunishment$default(Database2 db, String name, String uuid, String ip, boolean state, boolean verbose, int mask, Object marker) {
      db.storeName(name, uuid, ip, state, (mask & 16) == 0 && verbose);
   }

   public Punishment findExisting(Punishment prefs, boolean reverse) throws SQLException {
      return this.findPunishment(prefs.getTargetUuid(), prefs.getTargetName(), prefs.getType(), null, reverse, false);
   }

   /** The active punishments of this kind that apply to the player now, newest first; at most maxResults when it is above 0. */
   public List getActivePunishments(String uuid, String ip, PunishmentKind kind, String type, boolean reverse, int maxResults) throws SQLException {
      List found = new ArrayList();
      long now = this.currentTimeMillis();
      try (SqlStatement select = this.prepare("SELECT * FROM " + kind.getType() + APPLIES + " ORDER BY start_time DESC")) {
         select.addParameter(now, uuid);
         try (ResultSet rs = select.getStatement().executeQuery()) {
            for (Punishment punishment : (List<Punishment>)this.readPunishments(rs, kind)) {
               if (punishment.appliesTo(uuid, ip, now) && (maxResults <= 0 || found.size() < maxResults)) {
                  found.add(punishment);
               }
            }
         }
      }
      return found;
   }

   public List getPunishmentsForPlayer(Punishment prefs, int maxResults) throws SQLException {
      return this.listEntries(prefs.getTargetUuid(), prefs.getType(), prefs.getTargetName(), maxResults);
   }

   public List findByLookup(TemplateArgs variables, PunishmentKind kind, boolean reverse, int maxResults) throws SQLException {
      return this.listEntries(variables.getUuid(), kind, null, maxResults);
   }

   /** The history: every punishment of this kind given to the player or the address, active or not, newest first. */
   public List listEntries(String uuid, PunishmentKind kind, String lookup, int limit) throws SQLException {
      try (SqlStatement select = this.prepare("SELECT * FROM " + kind.getType() + " WHERE uuid = ? OR ip = ? ORDER BY start_time DESC" + (limit > 0 ? " LIMIT " + limit : ""))) {
         try (ResultSet rs = select.bind(uuid).bind(lookup).getStatement().executeQuery()) {
            return this.readPunishments(rs, kind);
         }
      }
   }

   /** A page of the active punishments of this kind, newest first; pages count from 1. */
   public Collection pagedEntries(PunishmentKind kind, Number page, Number pageSize) throws SQLException {
      int size = pageSize.intValue();
      try (SqlStatement select = this.prepare("SELECT * FROM " + kind.getType() + " WHERE active = TRUE ORDER BY start_time DESC LIMIT ? OFFSET ?")) {
         try (ResultSet rs = select.bind(size).bind(Math.max(0, page.intValue() - 1) * size).getStatement().executeQuery()) {
            return this.readPunishments(rs, kind);
         }
      }
   }

   /** The rows of the table (of every punishment table when none is given), of one player when uuid is given, active ones when active is set. */
   public long countBy(TableType part, String uuid, boolean active) throws SQLException {
      long count = 0L;
      for (TableType table : part == null ? TableType.all() : new TableType[]{part}) {
         if (table == part || table.isEnabled()) {
            String where = (uuid != null ? " AND uuid = ?" : "") + (active && table.isEnabled() ? " AND active = TRUE" : "");
            try (SqlStatement select = this.prepare("SELECT COUNT(*) FROM " + table + " WHERE 1 = 1" + where)) {
               if (uuid != null) {
                  select.bind(uuid);
               }
               try (ResultSet rs = select.getStatement().executeQuery()) {
                  rs.next();
                  count += rs.getLong(1);
               }
            }
         }
      }
      return count;
   }

   // Bit 2 of the mask: no player; bit 4: not only active ones.
   public static long countBy(Database2 db, TableType part, String uuid, boolean active, int mask, Object marker) throws SQLException {
      return db.countBy(part, (mask & 2) != 0 ? null : uuid, (mask & 4) == 0 && active);
   }

   public static long countBy(Database2 db, TableType.Group part, String uuid, boolean active, int mask, Object marker) throws SQLException {
      return countBy(db, (TableType) null, uuid, active, mask, marker);
   }

   public static long countBy$default(Database2 db, TableType part, String uuid, boolean active, int mask, Object marker) throws SQLException {
      return countBy(db, part, uuid, active, mask, marker);
   }

   public long countRecords() throws SQLException {
      return this.countBy(null, null, false);
   }

   public long countHistory(Punishment entry) throws SQLException {
      return this.listEntries(entry.getTargetUuid(), entry.getType(), entry.getTargetName(), 0).size();
   }

   public long countEntries(String uuid, long maxResults) throws SQLException {
      return this.countBy(null, uuid, false);
   }

   public ResultSet queryTable(TableType table, String uuid) throws SQLException {
      PreparedStatement select = this.prepare("SELECT * FROM " + table + " WHERE uuid = ?").bind(uuid).getStatement();
      select.closeOnCompletion();
      return select.executeQuery();
   }

   public ResultSet queryByUser(String name) throws SQLException {
      PreparedStatement select = this.prepare("SELECT * FROM players WHERE name = ?").bind(name).getStatement();
      select.closeOnCompletion();
      return select.executeQuery();
   }

   /** A stored punishment of this kind by its id. */
   public Punishment findEntry(String id, PunishmentKind kind, String server) throws SQLException {
      try (SqlStatement select = this.prepare("SELECT * FROM " + kind.getType() + " WHERE id = ?")) {
         try (ResultSet rs = select.bind(Long.parseLong(id)).getStatement().executeQuery()) {
            return rs.next() ? this.readPunishment(rs, kind) : null;
         }
      }
   }

   /** When the player was last seen. */
   public void updateHistory(String uuid, long timestamp) throws SQLException {
      try (SqlStatement update = this.prepare("UPDATE players SET seen = ? WHERE uuid = ?")) {
         update.addParameter(timestamp, uuid);
         update.getStatement().executeUpdate();
      }
   }

   /** Punishments whose time has run out are no longer active; they stay in the history. */
   public void purgeExpired() throws SQLException {
      for (TableType table : TableType.all()) {
         if (table.isEnabled()) {
            try (SqlStatement update = this.prepare("UPDATE " + table + " SET active = FALSE WHERE active = TRUE AND end_time > 0 AND end_time <= ?")) {
               update.bind(this.currentTimeMillis()).getStatement().executeUpdate();
            }
         }
      }
   }

   /** Deletes the punishments that ended longer ago than the configured retention period (none when it is 0). */
   public void purgeOldRecords(boolean local) throws SQLException {
      long retention = ((ErrorLogger)this.plugin.getModule(ErrorLogger.class)).getConfig().getRetentionPeriod();
      for (TableType table : TableType.all()) {
         if (retention > 0L && table.isEnabled()) {
            try (SqlStatement delete = this.prepare("DELETE FROM " + table + " WHERE active = FALSE AND end_time > 0 AND end_time < ?")) {
               delete.bind(this.currentTimeMillis() - retention).getStatement().executeUpdate();
            }
         }
      }
   }

   /** Copies the rows of a table from another database into this one. */
   public void syncTable(Connection source, TableType table, boolean compress) throws SQLException {
      if (!table.isEnabled() && table != TableType.PLAYERS) {
         return;
      }
      String columns = table.isEnabled() ? COLUMNS : "uuid, name, ip, seen";
      int count = columns.split(",").length;
      try (Statement select = source.createStatement(); ResultSet rs = select.executeQuery("SELECT " + columns + " FROM " + table);
           SqlStatement insert = this.prepare("INSERT INTO " + table + " (" + columns + ") VALUES (?" + ", ?".repeat(count - 1) + ")")) {
         while (rs.next()) {
            for (int i = 1; i <= count; i++) {
               insert.getStatement().setObject(i, rs.getObject(i));
            }
            insert.getStatement().executeUpdate();
         }
      }
   }

   public List readPunishments(ResultSet resultSet, PunishmentKind kind) throws SQLException {
      List read = new ArrayList();
      while (resultSet.next()) {
         read.add(this.readPunishment(resultSet, kind));
      }
      return read;
   }

   public Punishment readPunishment(ResultSet rs, PunishmentKind kind) throws SQLException {
      return new Punishment(kind, rs.getString("uuid"), rs.getString("ip"), rs.getString("reason"), rs.getString("operator_uuid"), rs.getString("operator_name"),
            rs.getString("scope"), rs.getString("server"), rs.getLong("start_time"), rs.getLong("end_time"), (byte)rs.getInt("type_code"),
            rs.getBoolean("silent"), rs.getBoolean("ipban"), rs.getBoolean("active"), rs.getLong("id"), 0, null);
   }

   /** The database's clock, as the message module reads it. */
   public long now() {
      return this.currentTimeMillis();
   }

   /** The player last seen with this name or id. */
   public HistoryEntry findRecord(String nameOrUuid) throws SQLException {
      HistoryEntry player = this.getPunishmentByName(nameOrUuid);
      if (player == null) {
         try (ResultSet rs = this.queryTable(TableType.PLAYERS, nameOrUuid)) {
            if (rs.next()) {
               player = new HistoryEntry(rs.getString("name"), rs.getString("uuid"), rs.getString("ip"), new Date(rs.getLong("seen")));
            }
         }
      }
      return player;
   }

   public Punishment findActive(String uuid, String mode, PunishmentKind kind, String ip, boolean reverse) throws SQLException {
      return this.findPunishment(uuid, ip, kind, mode, reverse, false);
   }

   public List listFor(TemplateArgs player, PunishmentKind kind, boolean reverse, int maxResults) throws SQLException {
      return this.findByLookup(player, kind, reverse, maxResults);
   }

   /** Ends the punishment before its time, for the executor given. */
   @lombok.SneakyThrows
   public void applyPending(String executorUuid, String executorName, String reason, Punishment punishment, boolean silent) {
      this.updateEntry(executorUuid, executorName, reason, punishment, silent);
   }

   /** Marks the player's warnings as shown; the tables keep no such mark, so they are shown on every join. */
   public void markSeen(String uuid) {
   }

   /** A punishment of a legacy row, read for the move into the kind's table. */
   public final Punishment readEntry(ResultSet rs, PunishmentKind kind) throws SQLException {
      return this.readPunishment(rs, kind);
   }

   public final void migrateEntry(Punishment punishment) throws SQLException {
      this.insertPunishment(punishment);
   }

   /** A stored punishment of this kind by its id (bit 4 of the mask: on any server). */
   public static Punishment findById(Database2 db, long id, PunishmentKind kind, String server, int mask, Object marker) throws SQLException {
      return db.findEntry(String.valueOf(id), kind, (mask & 4) != 0 ? null : server);
   }

   public static Punishment findLatest(Database2 db, String uuid, String ip, PunishmentKind type, String mode, boolean reverse, boolean compact, int mask, Object marker) throws SQLException {
      return findPunishment(db, uuid, ip, type, mode, reverse, compact, mask, marker);
   }

   /** A page of the active punishments of this kind. */
   public Collection getPage(PunishmentKind kind, Number page, Number pageSize) throws SQLException {
      return this.pagedEntries(kind, page, pageSize);
   }

   /** The player with this id as the players table last saw them; null when it has no row of them. */
   public HistoryEntry getHistory(String uuid) throws SQLException {
      return this.findRecord(uuid);
   }

   /** The active punishments of the table (of one player when uuid is given), at most limit (bit 2 of the mask: of every player). */
   public static long countBy$default(Database2 db, TableType part, String uuid, int limit, int mask, Object marker) throws SQLException {
      return Math.min(limit, db.countBy(part, (mask & 2) != 0 ? null : uuid, true));
   }

   /** The punishments of the player or the address of this kind (of every kind when it is null), newest first, at most max. */
   public Collection findPunishment(String uuid, String ip, PunishmentKind kind, String scope, boolean newestFirst, int max) throws SQLException {
      List found = new ArrayList();
      for (PunishmentKind each : kind == null ? PunishmentKind.all() : new PunishmentKind[]{kind}) {
         found.addAll(this.listEntries(uuid, each, ip, 0));
      }
      found.sort(java.util.Comparator.comparingLong(punishment -> ((Punishment) punishment).getTime()));
      if (newestFirst) {
         java.util.Collections.reverse(found);
      }
      return found.subList(0, Math.min(max, found.size()));
   }

   /** The history of the player or the address in this kind's table, newest first, at most limit (all when it is 0). */
   public List getHistory(String uuid, PunishmentKind kind, String ip, int limit) throws SQLException {
      return this.listEntries(uuid, kind, ip, limit);
   }

   public long currentTime() {
      return this.now();
   }

   /** The level of the template a player gets now: how many punishments of the template they (or the address) have had. */
   public int nextLevel(ProfileInfo template, String uuid, String ip) throws SQLException {
      int level = 0;
      for (Object punishment : this.listEntries(uuid, template.getKind(), ip, 0)) {
         if (((Punishment) punishment).getTypeCode() == template.id()) {
            level++;
         }
      }
      return level;
   }

   /** Deletes every punishment (and with players set, every player row). */
   @lombok.SneakyThrows
   public void reset(boolean players) {
      for (TableType table : TableType.all()) {
         if (table.isEnabled() || players && table == TableType.PLAYERS) {
            try (SqlStatement delete = this.prepare("DELETE FROM " + table)) {
               delete.getStatement().executeUpdate();
            }
         }
      }
   }

   @lombok.SneakyThrows
   public void storeName(String name, String uuid, String ip, boolean state, boolean verbose) {
      this.savePunishment(uuid, name, ip, state, verbose);
   }

   public HistoryEntry lookup(String uuid) throws SQLException {
      return this.findRecord(uuid);
   }

   public static HistoryEntry updatePunishment(Database2 db, HistoryEntry entry, boolean compact, int mask, Object marker) throws SQLException {
      return db.updatePunishment(entry, (mask & 2) == 0 && compact);
   }

   /** The newest punishment of any kind of the player or the address (LATEST), or of those in force now (ACTIVE); the oldest with reverse; null when there is none. */
   @lombok.SneakyThrows
   public Punishment getPunishment(String uuid, PunishmentKind which, String ip, boolean reverse) {
      List<Punishment> found = new ArrayList();
      for (PunishmentKind kind : PunishmentKind.all()) {
         found.addAll(which == PunishmentKind.ACTIVE ? this.getActivePunishments(uuid, ip, kind, null, reverse, 0) : this.listEntries(uuid, kind, ip, 0));
      }
      java.util.Comparator<Punishment> byTime = java.util.Comparator.comparingLong(Punishment::getTime);
      return found.isEmpty() ? null : reverse ? java.util.Collections.min(found, byTime) : java.util.Collections.max(found, byTime);
   }

   /** How many punishments of this kind are in force now for the player (or the address). */
   @lombok.SneakyThrows
   public int countActive(String uuid, PunishmentKind kind, String ip, boolean reverse) {
      return this.getActivePunishments(uuid, ip, kind, null, reverse, 0).size();
   }

   /** Whether the player has an active punishment of this kind. */
   public boolean existsFor(String uuid, PunishmentKind kind) throws SQLException {
      return this.findPunishment(uuid, null, kind, null, false, false) != null;
   }

   /** Ends the player's active bans. */
   public void countByType(String uuid) throws SQLException {
      for (Object ban : this.getActivePunishments(uuid, null, PunishmentKind.BAN, null, false, 0)) {
         this.updateEntry(null, null, null, (Punishment) ban, false);
      }
   }

   /** Bans the player with no end (the end time given, 0 for none). */
   public void countByName(String uuid, long end) throws SQLException {
      this.insertPunishment(new Punishment(PunishmentKind.BAN, uuid, null, "", null, null, null, null, this.now(), end, (byte) -1, false, false, true, -1L, 0, null));
   }

   /** The database module, which knows this server's name and whether it is connected. */
   public final DatabaseSession getServerInfo() {
      return (DatabaseSession) this.plugin.getModule(DatabaseSession.class);
   }

   /** The module for the messages the plug-in's servers send one another. */
   public final TaskScheduler getScheduler() {
      return (TaskScheduler) this.plugin.getModule(TaskScheduler.class);
   }

   /** The stored player of this name or id; null when there is none. */
   public PlayerEntry findEntry(String nameOrUuid) throws SQLException {
      HistoryEntry player = this.findRecord(nameOrUuid);
      return player != null ? new PlayerEntry(player.getTarget()) : null;
   }

   /** Reads the player's current punishment into the punishments kept in memory (as a connect does), or drops the kept one when there is none. */
   public void process(PlayerEntry entry) throws SQLException {
      HistoryEntry player = this.findRecord(entry.getName());
      Punishment current = this.findPunishment(player.getWorld(), player.getCause(), PunishmentKind.CURRENT, null, false, false);
      if (current != null) {
         this.getCache().put(player.getWorld(), current);
      } else {
         this.getCache().getEntries().remove(java.util.UUID.fromString(player.getWorld()));
      }
   }
}
