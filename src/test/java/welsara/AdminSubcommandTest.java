package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import host.BukkitHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The admin command's subcommands through the plug-in's command module, before and behind its database2 gate. */
class AdminSubcommandTest extends BukkitJobTest {
   private String[] names;

   @BeforeEach
   void nameSubcommands() throws Exception {
      // the subcommand names and permissions are hidden (empty at run time): the test hands in a name for each, "s" and its index
      String[] strings = (String[]) field().get(null);
      this.names = strings.clone();
      for (int i = 0; i < strings.length; i++) {
         strings[i] = "s" + i;
      }
   }

   @AfterEach
   void restoreNames() throws Exception {
      System.arraycopy(this.names, 0, (String[]) field().get(null), 0, this.names.length);
      BansCommand.database2 = null;
   }

   private static Field field() throws Exception {
      Field field = BansCommand.class.getDeclaredField("strings");
      field.setAccessible(true);
      return field;
   }

   // the subcommands' store work runs off the command's thread
   private static void await(BooleanSupplier done) throws InterruptedException {
      for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
         Thread.sleep(25L);
      }
      assertTrue(done.getAsBoolean());
   }

   private boolean said(String text) {
      return this.consoleLines().stream().anyMatch(line -> line.contains(text));
   }

   private void seenAndBanned(String name) throws Exception {
      try (Database2 db = this.store()) {
         db.updatePunishment(new HistoryEntry(name, uuid(name), "10.0.0.2", new Date()), false);
         db.insertPunishment(new Punishment(PunishmentKind.BAN, uuid(name), null, "spam", null, "admin", null, null, System.currentTimeMillis(), 0L, (byte) -1, false, false, true, -1L, 0, null));
      }
   }

   @Test
   void aStoredPlayersBanIsKeptBeforeTheGateAndGeneratedHistoryIsStoredBehindIt() throws Exception {
      this.seenAndBanned("bob");
      java.util.Map kept = ((ConfigStore) this.plugin.getPluginByClass(ConfigStore.class)).getEntries();
      this.command("BansCommand", this.plugin.getConsole(), "s21", "bob");
      await(() -> kept.containsKey(UUID.fromString(uuid("bob"))));
      assertEquals(uuid("bob"), ((Punishment) kept.get(UUID.fromString(uuid("bob")))).getTargetUuid());
      // the answer follows the kept ban
      await(() -> this.said("bob"));

      long before;
      try (Database2 db = this.store()) {
         before = db.countRecords();
      }
      BansCommand.database2 = new Object();
      this.command("BansCommand", this.plugin.getConsole(), "s33", "1");
      this.command("BansCommand", this.plugin.getConsole(), "s72", "5", "0", "100", "0", "0");
      await(() -> {
         try (Database2 db = this.store()) {
            return db.countRecords() == before + 5;
         } catch (Exception e) {
            return false;
         }
      });
   }

   @Test
   void theSubcommandsCheckTheirArgumentsTheConsoleAndTheConfirmation() throws Exception {
      this.seenAndBanned("bob");
      TemplateArgs console = this.plugin.getConsole();
      // an unknown player: the sender is told, nothing is kept
      this.command("BansCommand", console, "s21", "dave");
      await(() -> this.said("PLAYER_NOT_FOUND"));
      java.util.Map kept = ((ConfigStore) this.plugin.getPluginByClass(ConfigStore.class)).getEntries();
      assertTrue(kept.isEmpty());

      BansCommand.database2 = new Object();
      this.command("BansCommand", console, "s33", "1");
      this.command("BansCommand", console, "s72", "5");
      assertTrue(this.said("MISSING_ARGUMENT"), this.consoleLines().toString());

      this.run("join alice");
      this.host.player("alice").setOp(true);
      this.command("BansCommand", new BukkitSender(this.host.player("alice")), "s55");
      assertEquals(List.of("CONSOLE_ONLY"), this.host.player("alice").getMessages());

      // the count of a player's punishments waits for its confirmation (the hidden word, empty at run time), then drops the kept ones
      this.command("BansCommand", console, "s21", "bob");
      await(() -> !kept.isEmpty());
      int lines = this.consoleLines().size();
      this.command("BansCommand", console, "s54", uuid("bob"));
      await(() -> this.consoleLines().size() >= lines + 3);
      assertFalse(kept.isEmpty());
      this.command("BansCommand", console, "s54", uuid("bob"), "");
      await(() -> kept.isEmpty());
      await(() -> this.consoleLines().stream().anyMatch(line -> line.replaceAll("\u00a7.", "").contains("1 " + TableType.BAN.name().toLowerCase() + uuid("bob"))));
   }

   @Test
   void aPlayerKeepingAnOnlinePlayersPunishmentIsNamedAsWhoGaveIt() throws Exception {
      this.run("join alice");
      this.run("join bob");
      this.host.player("alice").setOp(true);
      BansCommand.database2 = new Object();
      // the online player is found by his id
      this.command("BansCommand", new BukkitSender(this.host.player("alice")), "s66", this.host.player("bob").getUniqueId().toString(), "spam");
      java.util.Map kept = ((ConfigStore) this.plugin.getPluginByClass(ConfigStore.class)).getEntries();
      assertEquals("alice", ((Punishment) kept.get(this.host.player("bob").getUniqueId())).getOrigin());
   }

   @Test
   void theSyncTestTellsWhichServersOfTheNetworkAnswered() throws Exception {
      // a second server of the network on the same database answers the test's PING
      BukkitHost other = new BukkitHost(this.folder.toFile());
      ((DatabaseSession) ((ServiceContainer) other.getPlugin()).getPluginByClass(DatabaseSession.class)).connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
      BansCommand.database2 = new Object();
      this.command("BansCommand", this.plugin.getConsole(), "s32");
      // after 300 ticks: the count of the servers (this one and the other) and their (hidden, empty) names
      BooleanSupplier told = () -> this.consoleLines().stream().anyMatch(line -> line.replaceAll("\u00a7.", "").equals("2[, ]"));
      for (int i = 0; i < 100 && !told.getAsBoolean(); i++) {
         Thread.sleep(250L);
      }
      other.stop();
      org.bukkit.Bukkit.setServer(this.host.getServer());
      assertTrue(told.getAsBoolean(), this.consoleLines().toString());
   }
}
