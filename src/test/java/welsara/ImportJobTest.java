package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;

import host.BukkitHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportJobTest {
   @TempDir
   Path folder;

   @Test
   void everyImporterRunsOverASourceDatabaseButItsHiddenQueriesReachNoRow() throws Exception {
      BukkitHost host = new BukkitHost(this.folder.toFile());
      BukkitPlugin plugin = (BukkitPlugin) host.getPlugin();
      DatabaseSession session = (DatabaseSession) plugin.getPluginByClass(DatabaseSession.class);
      DriverInfo h2 = new DriverInfo("h2", "org.h2.Driver", null, "h2", null);
      session.connect(h2, System.nanoTime());
      // the source: another store's file database holding a ban
      String url = "jdbc:h2:" + this.folder.resolve("source").toAbsolutePath();
      try (Connection source = session.loadDriver(h2, false).connect(url, new Properties()); Statement statement = source.createStatement();
           Database2 store = session.createSession(true)) {
         statement.execute("CREATE TABLE bans (uuid VARCHAR(36), banned_by VARCHAR(16), reason VARCHAR(64), time BIGINT, until BIGINT)");
         statement.execute("INSERT INTO bans VALUES ('0d8a3b2e-5f4c-4d7e-9a61-3c2b1e0f9d87', 'admin', 'griefing', 1700000000, 0)");

         List importers = plugin.getPluginLoader().instantiate(BaseImporter.class, new Class[]{ServiceContainer.class}, new Object[]{plugin});
         assertEquals(4, importers.size());
         for (BaseImporter importer : (List<BaseImporter>) importers) {
            // the importers' names are hidden: each takes the empty source name
            assertTrue(importer.supports(""));
            importer.runImport("", source, store, true);
            // the queries are hidden: empty statements read nothing, and the one HistoryLoader builds from the kind's table alone fails
            assertEquals(!(importer instanceof HistoryLoader), importer.isSuccessful());
            assertEquals(0, importer.getImportedCount().get());
         }
         assertEquals(0L, store.countRecords());
         try (ResultSet rs = statement.executeQuery("SELECT COUNT(*) FROM bans")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
         }
      }
      host.stop();
   }
}
