package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import host.BukkitHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Command lines from the host example (the console and players) through the commands the plug-in registered. */
class CommandJobTest {
   @TempDir
   Path folder;

   private BukkitHost host;
   private BukkitPlugin plugin;
   private final ByteArrayOutputStream console = new ByteArrayOutputStream();
   private final PrintStream out = System.out;

   @BeforeEach
   void start() throws Exception {
      this.host = new BukkitHost(this.folder.toFile());
      this.plugin = (BukkitPlugin) this.host.getPlugin();
      DatabaseSession session = (DatabaseSession) this.plugin.getPluginByClass(DatabaseSession.class);
      session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
      // the texts as a messages file would give them: the keys of the build are hidden, so the test names its own
      for (Message message : Message.values()) {
         message.setValue(message.name());
      }
      System.setOut(new PrintStream(this.console, true));
   }

   @AfterEach
   void stop() throws Exception {
      System.setOut(this.out);
      for (Message message : Message.values()) {
         message.setValue(null);
      }
      this.host.stop();
   }

   private Database2 store() {
      return ((DatabaseSession) this.plugin.getPluginByClass(DatabaseSession.class)).createSession(true);
   }

   private static String uuid(String name) {
      return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
   }

   // a line of the host example; waits until the command has run on the server's primary thread
   private void run(String line) throws Exception {
      this.host.handle(line);
      this.host.getServer().getScheduler().callSyncMethod(null, () -> null).get();
   }

   private List<String> consoleLines() {
      return List.of(this.console.toString().split("\\R"));
   }

   @Test
   void theInfoCommandReadsBackTheBanTheStoreHolds() throws Exception {
      try (Database2 db = this.store()) {
         db.updatePunishment(new HistoryEntry("bob", uuid("bob"), "10.0.0.2", new Date()), false);
         db.insertPunishment(new Punishment(PunishmentKind.BAN, uuid("bob"), null, "spam", null, "admin", null, null, System.currentTimeMillis(), 0L, (byte) -1, false, false, true, -1L, 0, null));
         db.updatePunishment(new HistoryEntry("carol", uuid("carol"), "10.0.0.3", new Date()), false);
      }
      // the plug-in registered its commands on the server; the host example finds one by its class name
      assertTrue(this.host.registered("BanInfoCommand") != null);

      this.run("BanInfoCommand bob");
      this.run("BanInfoCommand carol");
      this.run("BanInfoCommand dave");
      this.run("BanInfoCommand");
      assertTrue(this.consoleLines().containsAll(List.of("CHECKBAN_RESULT", "CHECKBAN_NOT_FOUND", "PLAYER_NOT_FOUND")), this.consoleLines().toString());

      this.run("join alice");
      this.run("player alice /BanInfoCommand bob");
      assertEquals(List.of("NO_PERMISSION"), this.host.player("alice").getMessages());
      this.host.player("alice").setOp(true);
      this.run("player alice /BanInfoCommand bob");
      assertEquals(List.of("NO_PERMISSION", "CHECKBAN_RESULT"), this.host.player("alice").getMessages());
   }
}
