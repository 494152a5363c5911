package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import host.BukkitHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchemaStepsTest {
   @TempDir
   Path folder;

   private BukkitHost host;
   private DatabaseSession session;
   private final List<Runnable> restore = new ArrayList<>();

   @BeforeEach
   void start() throws Exception {
      this.host = new BukkitHost(this.folder.toFile());
      this.session = (DatabaseSession) ((BukkitPlugin) this.host.getPlugin()).getPluginByClass(DatabaseSession.class);
   }

   @AfterEach
   void stop() throws Exception {
      this.restore.forEach(Runnable::run);
      this.host.stop();
   }

   private void handIn(Class<?> owner, String field, String... texts) throws Exception {
      BukkitJobTest.handIn(this.restore, owner, field, texts);
   }

   private static List<String> columns(Statement statement, TableType table) throws Exception {
      List<String> names = new ArrayList<>();
      try (ResultSet set = statement.executeQuery("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = '"
            + table.toString().toUpperCase() + "' AND COLUMN_NAME IN ('URL_STEP', 'PREFIX_STEP', 'PREFIX2_STEP', 'SUFFIX_STEP', 'KEY_STEP') ORDER BY ORDINAL_POSITION")) {
         while (set.next()) {
            names.add(set.getString(1));
         }
      }
      return names;
   }

   @Test
   void theResyncRunsTheUpgradeStepsOnEveryKeptTableAndTheKeyStepOnEveryTableInOrder() throws Exception {
      // the storage type the hidden settings key would have read
      ((ErrorLogger) ((BukkitPlugin) this.host.getPlugin()).getPluginByClass(ErrorLogger.class)).getConfig().setServerName("h2");
      this.session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
      // the separator appendSort puts between a statement's head and its clause
      String[] separator = new String[36];
      separator[35] = " ";
      this.handIn(TextUtils.class, "table", separator);
      // the column of the mutes table whose absence makes the update add it (hidden; empty, it is never found and
      // the hidden statement that adds it stops the update): a column the table has
      String[] column = new String[17];
      column[16] = "active";
      this.handIn(DatabaseSession.class, "strings", column);
      this.handIn(UrlBuilder.class, "strings", "ALTER TABLE ", "ADD COLUMN IF NOT EXISTS url_step INT");
      this.handIn(PrefixFormatter.class, "strings", "ALTER TABLE ", "ADD COLUMN IF NOT EXISTS prefix_step INT");
      this.handIn(PrefixFormatter2.class, "strings", "ALTER TABLE ", "ADD COLUMN IF NOT EXISTS prefix2_step INT");
      this.handIn(SuffixFormatter.class, "strings", "ALTER TABLE ", "ADD COLUMN IF NOT EXISTS suffix_step INT");
      // the dialect's type option is hidden too (empty), so the type is handed in whole after it
      this.handIn(ServerTypeFormatter.class, "strings", "ALTER TABLE ", "ADD COLUMN IF NOT EXISTS key_step ", " DEFAULT 7",
            null, null, null, "SMALLINT", "");

      try (Database2 db = this.session.createSession(true); Statement statement = db.createStatement()) {
         assertFalse(db instanceof StubDatabase);
         // the tables the hidden statements of writeAll would have made; the legacy table is what queues the steps
         for (TableType table : TableType.values()) {
            statement.execute("CREATE TABLE IF NOT EXISTS " + table + " (id INT)");
         }
         this.session.synchronize(db, this.session.getSchema(), false, false, false);

         for (TableType table : TableType.values()) {
            List<String> added = columns(statement, table);
            if (table == TableType.LEGACY) {
               assertEquals(List.of(), added);
            } else if (table == TableType.DEFAULT) {
               assertEquals(List.of("KEY_STEP"), added);
            } else {
               assertEquals(List.of("URL_STEP", "PREFIX_STEP", "PREFIX2_STEP", "SUFFIX_STEP", "KEY_STEP"), added, table.name());
            }
         }
         // the key step's column as its SQL text built it from the key: type, then the time column's default
         try (ResultSet set = statement.executeQuery("SELECT DATA_TYPE, COLUMN_DEFAULT FROM INFORMATION_SCHEMA.COLUMNS"
               + " WHERE TABLE_NAME = 'WARNINGS' AND COLUMN_NAME = 'KEY_STEP'")) {
            set.next();
            assertEquals("SMALLINT 7", set.getString(1) + " " + set.getString(2));
         }
      }
   }
}
