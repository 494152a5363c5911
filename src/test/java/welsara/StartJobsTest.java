/*
 * Starts a Bukkit test host for each test and records every record of the Welsara logger into a
 * thread-safe list, so tests can find lines written by start-up jobs on other threads. logged
 * polls that list for a text, field reads private fields by reflection, and stop removes the
 * handler after stopping the host, so records from one test do not reach the next test's list.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpServer;
import host.BukkitHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartJobsTest {
   @TempDir
   Path folder;

   /**
    * Records arrive on the plug-in's threads while the test thread streams over the list, hence a
    * copy-on-write list.
    */
   private final List<LogRecord> log = new CopyOnWriteArrayList<>();
   private final Handler handler = new Handler() {
      public void publish(LogRecord record) {
         // LogRecord infers its source class lazily from the stack of the thread that first asks,
         // so asking here, inside the logging call, captures the class that logged; the database
         // move test matches that name.
         record.getSourceClassName();
         StartJobsTest.this.log.add(record);
      }

      public void flush() {
      }

      public void close() {
      }
   };
   // kept here so the logger, and the handler on it, live as long as the test
   private static final Logger LOG = Logger.getLogger("Welsara");
   private BukkitHost host;
   private BukkitPlugin plugin;

   @BeforeEach
   void start() throws Exception {
      // Added before the host is built, so records written during the plug-in's start are caught
      // too.
      LOG.addHandler(this.handler);
      this.host = new BukkitHost(this.folder.toFile());
      this.plugin = (BukkitPlugin) this.host.getPlugin();
   }

   @AfterEach
   void stop() throws Exception {
      this.host.stop();
      LOG.removeHandler(this.handler);
   }

   private boolean logged(String text) throws InterruptedException {
      // Matches the text in the message or in the thrown exception, polling 100 times 20 ms apart
      // (about 2 s) before giving up with false.
      for (int i = 0; i < 100; i++) {
         if (this.log.stream().anyMatch(r -> String.valueOf(r.getMessage()).contains(text) || String.valueOf(r.getThrown()).contains(text))) {
            return true;
         }
         Thread.sleep(20L);
      }
      return false;
   }

   private static Object field(Object owner, Class type, String name) throws Exception {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
   }

   @Test
   void theStartUpBannerKeepsTheVersionCheckResult() throws Exception {
      ErrorLogger core = (ErrorLogger) this.plugin.getPluginByClass(ErrorLogger.class);
      // Polls up to 100 × 20 ms until the start-up check has stored its result.
      for (int i = 0; i < 100 && core.getSyncResult() == null; i++) {
         Thread.sleep(20L);
      }
      // the names the check runs over are hidden: one empty name
      assertEquals(new VersionCheckTask(core, new String[]{""}).compute().longValue(), core.getSyncResult().getVersion());
   }

   @Test
   void theLocalDatabaseMoveRunsOnStartAndStopsAtItsHiddenNames() throws Exception {
      // the old storage type, its file's name and the new type are hidden: the old file is the data folder and no driver serves the empty type
      assertTrue(this.log.stream().anyMatch(r -> "welsara.DatabaseBackup".equals(r.getSourceClassName())));
      assertTrue(((DatabaseSession) this.plugin.getPluginByClass(DatabaseSession.class)).createSession(true) instanceof StubDatabase);
      assertTrue(this.plugin.getDataFolder().isDirectory());
   }

   @Test
   void theUpdateCheckWaitsForItsHiddenAddressAndOnlyLogsAnAddressItIsGiven() throws Exception {
      UpdateChecker checker = (UpdateChecker) this.plugin.getPluginByClass(UpdateChecker.class);
      assertNotNull(checker);
      assertNull(field(checker, UpdateChecker.class, "executor"), "nothing is scheduled while the address is empty");

      Field address = UpdateChecker.class.getDeclaredField("reportUrl");
      address.setAccessible(true);
      // Only the log line is checked, so nothing has to answer at this loopback address.
      address.set(null, "http://127.0.0.1:9/check");
      checker.start();
      assertNotNull(field(checker, UpdateChecker.class, "executor"));
      assertTrue(this.logged("http://127.0.0.1:9/check"));
      // start reads the static address once and then clears it, so a later start schedules
      // nothing.
      assertEquals("", address.get(null), "the address is used once");
      checker.stop();
      assertNull(field(checker, UpdateChecker.class, "executor"));
   }

   @Test
   void theLibraryDownloadStopsAtTheHiddenSeparatorAndFetchesTheMainJarFromThisMachine() throws Exception {
      byte[] jar = Files.readAllBytes(new File(BukkitHost.class.getClassLoader().getResource("drivers/h2.jar").toURI()).toPath());
      AtomicInteger requests = new AtomicInteger();
      // Port 0 lets the system pick a free loopback port, read back below to build the base
      // address.
      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      // Answers every path with the bundled H2 jar and counts requests, so the test can tell
      // whether any download was tried.
      server.createContext("/", exchange -> {
         requests.incrementAndGet();
         exchange.sendResponseHeaders(200, jar.length);
         exchange.getResponseBody().write(jar);
         exchange.close();
      });
      server.start();
      try {
         String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
         ErrorLogger core = (ErrorLogger) this.plugin.getPluginByClass(ErrorLogger.class);
         File libs = this.folder.resolve("downloads").toFile();
         libs.mkdirs();
         File settings = this.folder.resolve("loader.yml").toFile();
         // The library line is address, space, checksum of the same bytes the server sends;
         // download-url names the main jar.
         Files.writeString(settings.toPath(), "libraries:\n- '" + base + "lib.jar " + ErrorLogger.Companion.checksum(jar) + "'\ndownload-url: '" + base + "main.jar'\n");
         new DependencyLoader(core, libs, new Config(this.plugin, new ConfigFileImpl(settings))).run();
         // the library line's separator is hidden, so its address is empty: nothing fetched, the failure reported
         assertTrue(this.logged("MalformedURLException"));
         assertEquals(0, requests.get());

         Files.writeString(settings.toPath(), "download-url: '" + base + "main.jar'\n");
         new DependencyLoader(core, libs, new Config(this.plugin, new ConfigFileImpl(settings))).run();
         // the main jar's file name is hidden, so it is fetched to the folder's own path, then loaded
         assertEquals(1, requests.get());
         // The folder made above is read back as a file now, holding exactly the served jar's
         // bytes.
         assertArrayEquals(jar, Files.readAllBytes(libs.toPath()));
         assertTrue(this.logged("Loading downloads"));
      } finally {
         // Stops without waiting for open exchanges, and runs even when an assertion failed.
         server.stop(0);
      }
   }
}
