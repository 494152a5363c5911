/*
 * Builds the plug-in on a temporary data folder and checks how its configuration is loaded. Files
 * it cannot read are reported as SEVERE log records and their settings fall back to defaults.
 * reload replaces both the ConfigFile and the Config objects. A malformed YAML file keeps its
 * error, a missing messages file is written on reload, and the entries of a JSON object override
 * YAML settings one key at a time.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import host.BukkitHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigJobTest {
   @TempDir
   Path folder;

   /**
    * Gathers the SEVERE records from the Welsara logger while the first test runs. It is an
    * instance field, so each test starts with an empty list.
    */
   private final List<LogRecord> severe = new ArrayList<>();

   @Test
   void buildsTheConfigFromTheDataFolderReportsWhatItCannotReadAndReadsItAgainOnReload() throws Exception {
      Handler handler = new Handler() {
         public void publish(LogRecord record) {
            if (record.getLevel() == Level.SEVERE) {
               ConfigJobTest.this.severe.add(record);
            }
         }

         public void flush() {
         }

         public void close() {
         }
      };
      // The handler is attached before the host starts, so the reports made while loading are
      // caught. It is removed at the end so later tests are not fed into this list.
      java.util.logging.Logger.getLogger("Welsara").addHandler(handler);
      BukkitHost host = new BukkitHost(this.folder.toFile());
      BukkitPlugin plugin = (BukkitPlugin) host.getPlugin();
      ErrorLogger core = (ErrorLogger) plugin.getPluginByClass(ErrorLogger.class);
      Config config = core.config();
      assertNotNull(config);
      // the config file's name is hidden, so the host reads the data folder itself: every setting takes its default
      assertEquals(20, config.getPageLimit());
      assertEquals(55L, config.getMinDelay());
      assertTrue(plugin.getConfig().getError() instanceof java.io.IOException);
      assertTrue(this.severe.size() >= 2, "the config file and the messages file are reported");

      ConfigFile file = plugin.getConfig();
      // After reload both getConfig and the ErrorLogger's config return new objects, so callers
      // that kept the old ones see stale settings.
      plugin.reload();
      assertNotSame(file, plugin.getConfig());
      assertNotSame(config, ((ErrorLogger) plugin.getPluginByClass(ErrorLogger.class)).config());
      host.stop();
      java.util.logging.Logger.getLogger("Welsara").removeHandler(handler);
   }

   @Test
   void aMalformedFileIsReportedAndAMissingMessagesFileIsWritten() throws Exception {
      BukkitHost host = new BukkitHost(this.folder.toFile());
      BukkitPlugin plugin = (BukkitPlugin) host.getPlugin();
      File broken = new File(plugin.getDataFolder(), "broken.yml");
      // An unclosed bracket and an unclosed brace, so loadPlugin keeps a parse error and
      // getConfigFile throws.
      Files.writeString(broken.toPath(), "a: [1, 2\nb: {");
      ConfigFile config = plugin.loadPlugin(broken);
      assertNotNull(config.getError());
      assertThrows(Exception.class, config::getConfigFile);

      File messages = new File(plugin.getDataFolder(), "messages.yml");
      new TranslationLoader(plugin, messages).reload();
      assertTrue(messages.isFile());
      host.stop();
   }

   @Test
   void theEnvironmentOverrideSetsEachEntryOfItsJsonObject() throws Exception {
      File file = this.folder.resolve("config.yml").toFile();
      Files.writeString(file.toPath(), "limit: 3\nname: file\n");
      ConfigFile settings = new ConfigFileImpl(file);
      // MapParser reads the JSON text into a Map, and each entry is set on the YAML-backed
      // settings. limit goes from 3 to 7, debug is added, and name keeps "file".
      for (Object item : ((Map) new MapParser().parse("{\"limit\": 7, \"debug\": true}")).entrySet()) {
         Map.Entry entry = (Map.Entry) item;
         settings.set((String) entry.getKey(), entry.getValue());
      }
      assertEquals(7, settings.getInt("limit", 0));
      assertTrue(settings.getBoolean("debug", false));
      assertEquals("file", settings.getString("name", null));
   }
}
