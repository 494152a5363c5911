/*
 * Runs the importers against a second H2 file database, the source, opened through the session's
 * own driver loader. start connects the store to H2 first and then opens the source. stop runs the
 * restore actions, closes the source and stops the host, in that order. The first test
 * instantiates every BaseImporter subtype over a one-row source. The second replaces BanLoader's
 * and HistoryLoader's query texts through handIn and checks which rows they import.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import host.BukkitHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportJobTest {
   @TempDir
   Path folder;

   private BukkitHost host;
   private BukkitPlugin plugin;
   private DatabaseSession session;
   // the source: another store's file database
   private Connection source;
   /**
    * handIn is given this list, and stop runs whatever it collected, so replaced strings do not
    * carry into later tests.
    */
   private final List<Runnable> restore = new ArrayList<>();

   @BeforeEach
   void start() throws Exception {
      this.host = new BukkitHost(this.folder.toFile());
      this.plugin = (BukkitPlugin) this.host.getPlugin();
      this.session = (DatabaseSession) this.plugin.getPluginByClass(DatabaseSession.class);
      DriverInfo h2 = new DriverInfo("h2", "org.h2.Driver", null, "h2", null);
      this.session.connect(h2, System.nanoTime());
      // The source is its own file, source, in the temporary folder, apart from the store the
      // session writes to.
      this.source = this.session.loadDriver(h2, false).connect("jdbc:h2:" + this.folder.resolve("source").toAbsolutePath(), new Properties());
   }

   @AfterEach
   void stop() throws Exception {
      this.restore.forEach(Runnable::run);
      this.source.close();
      this.host.stop();
   }

   @Test
   void everyImporterRunsOverASourceDatabaseButItsHiddenQueriesReachNoRow() throws Exception {
      // the source holds a ban
      try (Statement statement = this.source.createStatement(); Database2 store = this.session.createSession(true)) {
         statement.execute("CREATE TABLE bans (uuid VARCHAR(36), banned_by VARCHAR(16), reason VARCHAR(64), time BIGINT, until BIGINT)");
         statement.execute("INSERT INTO bans VALUES ('0d8a3b2e-5f4c-4d7e-9a61-3c2b1e0f9d87', 'admin', 'griefing', 1700000000, 0)");

         // Each BaseImporter subtype is built with the plug-in passed to a ServiceContainer
         // constructor; four are expected.
         List importers = this.plugin.getPluginLoader().instantiate(BaseImporter.class, new Class[]{ServiceContainer.class}, new Object[]{this.plugin});
         assertEquals(4, importers.size());
         for (BaseImporter importer : (List<BaseImporter>) importers) {
            // the importers' names are hidden: each takes the empty source name
            assertTrue(importer.supports(""));
            importer.runImport("", this.source, store, true);
            // the queries are hidden: empty statements read nothing, and the one HistoryLoader builds from the kind's table alone fails
            assertEquals(!(importer instanceof HistoryLoader), importer.isSuccessful());
            // Nothing is imported: the store stays empty, and the source still holds its single
            // row afterwards, so reading does not remove rows.
            assertEquals(0, importer.getImportedCount().get());
         }
         assertEquals(0L, store.countRecords());
         try (ResultSet rs = statement.executeQuery("SELECT COUNT(*) FROM bans")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
         }
      }
   }

   @Test
   void withTheirQueriesHandedInTheAddressBansAreReadOnceAndAHistoryRowWithoutItsAddressIsKept() throws Exception {
      try (Statement statement = this.source.createStatement()) {
         // the queries and columns are hidden (empty): the test hands in texts that read its own tables
         String[] ban = new String[41];
         ban[7] = "ban";
         ban[8] = "mute";
         ban[9] = "SELECT * FROM p_";
         ban[11] = " WHERE 0=1 AND '";
         ban[14] = "'<>''";
         // Copies 12 texts into slots 29 to 40: the ipbans query, three nulls, then ip, three
         // dots, reason, admin, time and until.
         System.arraycopy(new String[]{"SELECT * FROM ipbans", null, null, null, "ip", ".", ".", ".", "reason", "admin", "time", "until"}, 0, ban, 29, 12);
         BukkitJobTest.handIn(this.restore, BanLoader.class, "strings", ban);
         statement.execute("CREATE TABLE p_ban (id INT); CREATE TABLE p_mute (id INT)");
         statement.execute("CREATE TABLE ipbans (ip BIGINT, reason VARCHAR(64), admin BINARY(16), time BIGINT, until BIGINT)");
         try (PreparedStatement insert = this.source.prepareStatement("INSERT INTO ipbans VALUES (167772161, 'proxy', ?, 1700000000, 0)")) {
            // The admin column is filled with the 16 bytes of a random UUID.
            insert.setBytes(1, UuidBytes.toBytes(UUID.randomUUID()));
            insert.execute();
         }
         try (Database2 store = this.session.createSession(true)) {
            BanLoader bans = new BanLoader(this.plugin);
            bans.runImport("", this.source, store, true);
            assertTrue(bans.isSuccessful());
            // one address ban, not also an address mute
            assertEquals(1L, store.countRecords());
         }

         String[] history = new String[20];
         // Twenty texts for HistoryLoader: the kind name "warning", the h_ table prefix, column
         // names with null gaps, and a name lookup by uuid.
         System.arraycopy(new String[]{"warning", "SELECT * FROM h_", null, null, "type", null, "uuid", null, "uuid2", null, null, "server", null, "address", null, "reason", "time", "until",
               "SELECT name FROM names", " WHERE uuid = ?"}, 0, history, 0, 20);
         BukkitJobTest.handIn(this.restore, HistoryLoader.class, "strings", history);
         // One h_ table per kind, named from the lowercased type names of BAN and MUTE plus
         // "warning".
         for (String kind : new String[]{PunishmentKind.BAN.getType().name().toLowerCase(), PunishmentKind.MUTE.getType().name().toLowerCase(), "warning"}) {
            statement.execute("CREATE TABLE h_" + kind + " (type INT, uuid BINARY(16), uuid2 BINARY(16), server BINARY(16), address VARBINARY(16), reason VARCHAR(64), time BIGINT, until BIGINT)");
         }
         statement.execute("CREATE TABLE names (uuid BINARY(16), name VARCHAR(16))");
         UUID player = UUID.randomUUID();
         // an address type with no address stored
         try (PreparedStatement insert = this.source.prepareStatement("INSERT INTO h_" + PunishmentKind.BAN.getType().name().toLowerCase() + " VALUES (1, ?, NULL, NULL, NULL, 'spam', 1700000000, 0)")) {
            insert.setBytes(1, UuidBytes.toBytes(player));
            insert.execute();
         }
         try (Database2 store = this.session.createSession(true)) {
            HistoryLoader loader = new HistoryLoader(this.plugin);
            loader.runImport("", this.source, store, true);
            assertTrue(loader.isSuccessful());
            // The row is still imported and found under the player's uuid, though its address is
            // NULL.
            assertEquals(1, store.findPunishment(player.toString(), null, PunishmentKind.BAN, null, true, 10).size());
         }
      }
   }
}
