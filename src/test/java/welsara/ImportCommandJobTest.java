package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import host.BukkitHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The import the admin command starts and the history its debug subcommand generates, on the host example with an H2 store. */
class ImportCommandJobTest {
   @TempDir
   Path folder;

   private BukkitHost host;
   private BukkitPlugin plugin;
   private DatabaseSession session;
   private final DriverInfo h2 = new DriverInfo("h2", "org.h2.Driver", null, "h2", null);

   @BeforeEach
   void start() throws Exception {
      this.host = new BukkitHost(this.folder.toFile());
      this.plugin = (BukkitPlugin) this.host.getPlugin();
      // the hidden settings name no driver: the store is connected to the bundled H2 driver by hand
      this.session = (DatabaseSession) this.plugin.getPluginByClass(DatabaseSession.class);
      this.session.connect(this.h2, System.nanoTime());
      // the keys of the build are hidden, so the test names its own texts
      for (Message message : Message.values()) {
         message.setValue(message.name());
      }
      this.host.handle("join alice");
   }

   @AfterEach
   void stop() throws Exception {
      for (Message message : Message.values()) {
         message.setValue(null);
      }
      this.host.stop();
   }

   @Test
   void theImportFindsTheImportersButTheHiddenSourceNameNeverConnectsToTheSource() throws Exception {
      String url = "jdbc:h2:" + this.folder.resolve("source").toAbsolutePath();
      try (Connection source = this.session.loadDriver(this.h2, false).connect(url, new Properties()); Statement statement = source.createStatement()) {
         statement.execute("CREATE TABLE bans (uuid VARCHAR(36), banned_by VARCHAR(16), reason VARCHAR(64), time BIGINT, until BIGINT)");
         statement.execute("INSERT INTO bans VALUES ('0d8a3b2e-5f4c-4d7e-9a61-3c2b1e0f9d87', 'admin', 'griefing', 1700000000, 0)");
         BansCommand bans = null;
         for (Object command : ((CommandHandler) this.plugin.getPluginByClass(CommandHandler.class)).getCommands()) {
            if (command instanceof BansCommand) {
               bans = (BansCommand) command;
            }
         }
         ErrorLogger core = (ErrorLogger) this.plugin.getPluginByClass(ErrorLogger.class);
         // as the admin command builds it behind its gate
         new ConnectTask(bans, core.getConfig(), this.session, new BukkitSender(this.host.player("alice")), this.plugin, core).run();

         // the source name is hidden: no connection is made, and every importer reads over one, so none is found
         assertEquals(List.of("IMPORT_CONNECTING", "IMPORTER_NOT_FOUND"), this.host.player("alice").getMessages());
         try (Database2 store = this.session.createSession(true); ResultSet rs = statement.executeQuery("SELECT COUNT(*) FROM bans")) {
            assertEquals(0L, store.countRecords());
            rs.next();
            assertEquals(1, rs.getInt(1));
         }
      }
   }

   @Test
   void theGeneratedHistoryIsStoredWithTheLogLevelKept() throws Exception {
      ErrorLogger core = (ErrorLogger) this.plugin.getPluginByClass(ErrorLogger.class);
      core.setLevel((byte) 3);
      GenerateHistoryCommand command = new GenerateHistoryCommand(new BukkitSender(this.host.player("alice")), new String[0]);
      List entries = new ArrayList();
      try (Database2 store = this.session.createSession(true)) {
         new RandomHistoryTask(command, 20, new ArrayList(), new Duration(), 50, 50, 50, 50, entries).writeValue(store);
         assertEquals(20, entries.size());
         assertEquals(20L, store.countRecords());
      }
      assertEquals(3, core.getLevel());
      assertEquals(3, this.host.player("alice").getMessages().size());
   }
}
