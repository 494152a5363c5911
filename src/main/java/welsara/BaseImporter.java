package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

/**
 * An import from another plug-in's store. ConnectTask makes every importer through the class index, and
 * the first that takes the source's name reads the source's rows over the connection ConnectTask opened
 * and stores them as punishments in the plug-in's own store. Names, table prefixes and queries are the
 * subclasses' hidden strings.
 */
abstract class BaseImporter {
   private final ServiceContainer container;
   private final String name;
   private String tableName;
   private final int importMode;
   private final long limit;
   private final AtomicInteger importedCount = new AtomicInteger();
   private boolean successful;
   private Database2 target;

   protected BaseImporter(ServiceContainer container, String name, String tableName, int importMode, long limit) {
      this.container = container;
      this.name = name;
      this.tableName = tableName;
      this.importMode = importMode;
      this.limit = limit;
   }

   // Bits of the mask give the defaults of the parameters after the name: 4 no table prefix, 8 and 16 zero.
   protected BaseImporter(ServiceContainer container, String name, String tableName, int importMode, long limit, int mask, Object marker) {
      this(container, name, (mask & 4) != 0 ? "" : tableName, (mask & 8) != 0 ? 0 : importMode, (mask & 16) != 0 ? 0L : limit);
   }

   public String getName() {
      return this.name;
   }

   /** The prefix of the source's tables. */
   public String getTableName() {
      return this.tableName;
   }

   public final String getTable() {
      return this.getTableName();
   }

   public void setTablePrefix(String tablePrefix) {
      this.tableName = tablePrefix;
   }

   public int getImportMode() {
      return this.importMode;
   }

   public long getLimit() {
      return this.limit;
   }

   /** The bans stored by this import. */
   public AtomicInteger getImportedCount() {
      return this.importedCount;
   }

   public final AtomicInteger getCounter() {
      return this.getImportedCount();
   }

   public boolean isSuccessful() {
      return this.successful;
   }

   /** Whether the importer reads the source over a connection. */
   public boolean requiresConnection() {
      return true;
   }

   /** Whether this importer takes the source of this name. */
   public boolean isAllowed(String source) {
      return this.name.equalsIgnoreCase(source);
   }

   public boolean isSupported(String source) {
      return this.isAllowed(source);
   }

   public final boolean supports(String source) {
      return this.isSupported(source);
   }

   /** Reads the source into the store; a subclass overrides one of load, loadData and importData. */
   public void load(String source, Connection connection, Database2 database, boolean importIpBans) throws IOException, SQLException {
      this.loadData(source, connection, database, importIpBans);
   }

   public void loadData(String source, Connection connection, Database2 database, boolean importIpBans) throws IOException, SQLException {
      this.importData(source, connection, database, importIpBans);
   }

   public void importData(String source, Connection connection, Database2 database, boolean importIpBans) throws IOException, SQLException {
   }

   /** Runs the import into the store; a failure is logged and leaves the import unsuccessful. */
   public void runImport(String source, Connection connection, Database2 database, boolean importIpBans) {
      this.importedCount.set(0);
      this.target = database;
      try {
         this.load(source, connection, database, importIpBans);
         this.successful = true;
      } catch (Exception e) {
         this.successful = false;
         this.getDatabase().logError(e);
      } finally {
         this.target = null;
      }
   }

   /** Tells the sender how the import ended. */
   public void finish(TemplateArgs sender) {
      sender.sendMessage(this.successful ? this.name + ": " + this.importedCount.get() + " bans imported" : this.name + ": the import failed, see the log");
   }

   /**
    * Stores the punishment unless one of its kind is already active for the same player or address, while
    * fewer than limit bans (any number when limit is 0) have been stored; counts the bans stored.
    */
   public void importPunishment(Database2 database, Punishment punishment, AtomicInteger counter, long limit) throws SQLException {
      if (limit > 0L && counter.get() >= limit) {
         return;
      }
      if (database.findExisting(punishment, false) == null) {
         database.insertPunishment(punishment);
         if (punishment.getType() == PunishmentKind.BAN) {
            counter.incrementAndGet();
         }
      } else {
         this.getLogger().warning(this.name + ": already stored: " + punishment.getTargetUuid() + " " + punishment.getTargetName());
      }
   }

   public final void importEntry(Database2 database, Punishment punishment, AtomicInteger counter, long limit) throws SQLException {
      this.importPunishment(database, punishment, counter, limit);
   }

   /** Imports one row read field by field: keeps the player's name and stores the punishment (by address when one is given). */
   public void importPunishment(Database2 database, String playerName, String reason, long start, long end, String operatorName, UUID uuid, UUID operatorUuid,
         String ip, String server, PunishmentKind kind) throws SQLException {
      String id = uuid != null ? uuid.toString() : null;
      if (id != null && playerName != null) {
         new CacheUpdateTask(this.container, playerName, id, ip).run();
      }
      Punishment punishment = new Punishment(kind, id, ip, reason, operatorUuid != null ? operatorUuid.toString() : null, operatorName, null, server, start, end, (byte)0, false,
            ip != null, false, 0L, 27648, null);
      this.importPunishment(database, punishment, this.importedCount, this.limit);
   }

   // Bit 512 of the mask: no server.
   public static void importPunishment$default(BaseImporter importer, Database2 database, String playerName, String reason, long start, long end, String operatorName,
         UUID uuid, UUID operatorUuid, String ip, String server, PunishmentKind kind, int mask, Object marker) throws SQLException {
      importer.importPunishment(database, playerName, reason, start, end, operatorName, uuid, operatorUuid, ip, (mask & 512) != 0 ? null : server, kind);
   }

   /** A player's id as text: a uuid as it is (dashes added), else the id the store keeps for that name; null when there is none. */
   public String toUuid(String text) throws SQLException {
      if (text == null) {
         return null;
      }
      String decoded = TextDecoder.INSTANCE.decode(text);
      try {
         return UUID.fromString(decoded).toString();
      } catch (IllegalArgumentException notAnId) {
         HistoryEntry player = this.target != null ? this.target.getPunishmentByName(text) : null;
         return player != null ? player.getWorld() : null;
      }
   }

   public final String toKey(String text) throws SQLException {
      return this.toUuid(text);
   }

   /** The name the store keeps for the player of this id; null when it has none. */
   public String getIpString(UUID uuid) throws SQLException {
      if (uuid == null || this.target == null) {
         return null;
      }
      try (ResultSet rs = this.target.queryTable(TableType.PLAYERS, uuid.toString())) {
         return rs != null && rs.next() ? rs.getString("name") : null;
      }
   }

   public ServiceContainer getContainer() {
      return this.container;
   }

   public final ServiceContainer getPluginHost() {
      return this.getContainer();
   }

   public final ServiceContainer getPlugin() {
      return this.getContainer();
   }

   public Logger getLogger() {
      return this.container.getLogger();
   }

   public ErrorLogger getCore() {
      return (ErrorLogger)this.container.getPluginByClass(ErrorLogger.class);
   }

   public final ErrorLogger getDebugLogger() {
      return this.getCore();
   }

   public DatabaseSession getDatabase() {
      return (DatabaseSession)this.container.getPluginByClass(DatabaseSession.class);
   }
}
