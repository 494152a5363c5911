/*
 * Drives the plug-in's registered commands through the host example and checks the lines they
 * print. The helpers ban and seen seed the store through a short-lived session before any command
 * runs. Each test then either issues a full line with run or calls command with a command class, a
 * sender and its arguments. It reads back consoleLines or a player's getMessages, which here hold
 * key-like texts such as CHECKBAN_RESULT. Several assertions cut consoleLines from the first
 * expected key with indexOf and subList, so startup output is ignored but the order after it
 * counts.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Command lines from the host example (the console and players) through the commands the plug-in registered. */
class CommandJobTest extends BukkitJobTest {
   /**
    * Stores a BAN row for the name's uuid with reason "spam", issued by "admin". end is the expiry
    * in epoch milliseconds. The list test later expects BANLIST_PERMANENT for bob's 0L and
    * BANLIST_TEMPORARY for carol's now plus 3600000.
    */
   private void ban(String name, long end) throws Exception {
      try (Database2 db = this.store()) {
         db.insertPunishment(new Punishment(PunishmentKind.BAN, uuid(name), null, "spam", null, "admin", null, null, System.currentTimeMillis(), end, (byte) -1, false, false, true, -1L, 0, null));
      }
   }

   /**
    * Records a sighting of a name at an address under the uuid of uuidOf. The name and the uuid
    * source are separate, so one uuid can carry two names, as bob and bobby do below.
    */
   private void seen(String name, String uuidOf, String ip) throws Exception {
      try (Database2 db = this.store()) {
         db.updatePunishment(new HistoryEntry(name, uuid(uuidOf), ip, new Date()), false);
      }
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

      // bob has a ban, carol a history entry but no ban, and dave is unknown. The bare command on
      // the last of these lines runs too, but containsAll only checks that the three keys appear
      // somewhere.
      this.run("BanInfoCommand bob");
      this.run("BanInfoCommand carol");
      this.run("BanInfoCommand dave");
      this.run("BanInfoCommand");
      assertTrue(this.consoleLines().containsAll(List.of("CHECKBAN_RESULT", "CHECKBAN_NOT_FOUND", "PLAYER_NOT_FOUND")), this.consoleLines().toString());

      this.run("join alice");
      // A player's messages accumulate. The refused attempt stays first in the list, and after
      // setOp the same line appends CHECKBAN_RESULT.
      this.run("player alice /BanInfoCommand bob");
      assertEquals(List.of("NO_PERMISSION"), this.host.player("alice").getMessages());
      this.host.player("alice").setOp(true);
      this.run("player alice /BanInfoCommand bob");
      assertEquals(List.of("NO_PERMISSION", "CHECKBAN_RESULT"), this.host.player("alice").getMessages());
   }

   @Test
   void theListLookupAndStatusCommandsReadBackWhatTheStoreHolds() throws Exception {
      this.seen("bob", "bob", "10.0.0.2");
      // The expected output has two LIST_ENTRY lines for bob, matching these two sightings under
      // his uuid.
      this.seen("bobby", "bob", "10.0.0.9");
      this.seen("carol", "carol", "10.0.0.3");
      this.ban("bob", 0L);
      this.ban("carol", System.currentTimeMillis() + 3600000L);
      TemplateArgs console = this.plugin.getConsole();

      this.command("BanListCommand", console);
      this.command("SingleBanCommand", console, "carol");
      this.command("SingleBanCommand", console, "dave");
      this.command("ListCommand", console, "bob");
      this.command("ListCommand", console, "dave");
      this.command("StatusCommand", console, "carol");
      // In order: the ban list puts carol's temporary ban before bob's permanent one, carol's
      // lookup succeeds and dave's fails, then come bob's list with two entries, dave's empty
      // list, and carol's status with a blank line before its footer.
      assertEquals(List.of("BANLIST_HEADER", "BANLIST_TEMPORARY", "BANLIST_PERMANENT", "LOOKUP_RESULT", "PLAYER_NOT_FOUND",
            "LIST_HEADER", "LIST_ENTRY", "LIST_ENTRY", "LIST_EMPTY", "STATUS_FULL", "", "STATUS_FOOTER"), this.consoleLines().subList(this.consoleLines().indexOf("BANLIST_HEADER"), this.consoleLines().size()));
   }

   @Test
   void theToggleCommandFlipsTheSwitchAndSaysSo() throws Exception {
      ConfigStore toggles = (ConfigStore) this.plugin.getPluginByClass(ConfigStore.class);
      // The first toggle turns the switch on, so ConfigStore starts disabled; the second turns it
      // back off.
      this.command("ToggleCommand", this.plugin.getConsole());
      assertTrue(toggles.isEnabled());
      this.command("ToggleCommand", this.plugin.getConsole());
      assertTrue(!toggles.isEnabled());
      assertTrue(this.consoleLines().containsAll(List.of("TOGGLE_ENABLED", "TOGGLE_DISABLED")), this.consoleLines().toString());
   }

   @Test
   void theHistoryCommandsListAPlayersPunishmentsAndRefuseTheConsoleItsOwn() throws Exception {
      this.seen("bob", "bob", "10.0.0.2");
      this.ban("bob", 0L);
      this.run("join alice");
      this.seen("alice", "alice", "127.0.0.1");
      this.ban("alice", System.currentTimeMillis() + 3600000L);
      this.host.player("alice").setOp(true);
      TemplateArgs console = this.plugin.getConsole();

      // The console lists bob's ban as TYPE_BAN and gets PLAYER_NOT_FOUND for dave. The
      // own-history variant answers the console with PLAYER_ONLY. For the operator alice it sends
      // a usage line and then her temporary ban's tag.
      this.command("PunishmentListCommand", console, "bob");
      this.command("PunishmentListCommand", console, "dave");
      this.command("PunishmentListCommand2", console);
      this.command("PunishmentListCommand2", new BukkitSender(this.host.player("alice")));
      assertEquals(List.of("listHeader", "TYPE_BAN", "PLAYER_NOT_FOUND", "PLAYER_ONLY"), this.consoleLines().subList(this.consoleLines().indexOf("listHeader"), this.consoleLines().size()));
      assertEquals(List.of("PUNISHMENT_LIST_USAGE", "TYPE_BANTEMPORARY_TAG"), this.host.player("alice").getMessages());
   }

   @Test
   void theChatCommandClearsThePlayersChatAndTellsStaffAndTheLockCommandStartsALock() throws Exception {
      this.run("join alice");
      this.run("join bob");
      this.host.player("bob").setOp(true);
      this.command("ChatCommand", this.plugin.getConsole());
      // alice gets 102 lines from the clear, while the operator bob gets only the CHAT_CLEARED
      // notice, so staff chat is not flooded.
      assertEquals(102, this.host.player("alice").getMessages().size());
      assertEquals(List.of("CHAT_CLEARED"), this.host.player("bob").getMessages());

      // The two words become the text of MessageSender's broadcastTask target.
      this.command("PunishmentCommand", this.plugin.getConsole(), "back", "soon");
      // the reason's words are joined with a hidden separator, empty at run time
      assertEquals("backsoon", ((MessageSender) this.plugin.getPluginByClass(MessageSender.class)).broadcastTask.getTarget().toString());
   }

   @Test
   void thePunishCommandStopsAtItsIntegrityGateWithoutAWord() throws Exception {
      this.run("join bob");
      // The count is taken after the join, so only output from the punish command could change it.
      int lines = this.consoleLines().size();
      this.command("PunishCommand", this.plugin.getConsole(), "bob", "spam");
      // LogSettings.enabled, which the gate asks first, is set nowhere in this build: the body is skipped
      try (Database2 db = this.store()) {
         // Any kind, up to 10 rows: the list is empty, so no punishment was written.
         assertTrue(db.findPunishment(uuid("bob"), null, PunishmentKind.ALL, null, true, 10).isEmpty());
      }
      assertTrue(this.host.player("bob").isOnline());
      assertEquals(lines, this.consoleLines().size());
   }

   @Test
   void theAdminCommandShowsItsStatusAndStopsEverySubcommandAtItsGate() throws Exception {
      this.command("BansCommand", this.plugin.getConsole());
      // The bare admin command prints a status line that contains the plug-in version.
      assertTrue(this.consoleLines().stream().anyMatch(line -> line.contains(this.plugin.getVersion())), this.consoleLines().toString());
      int lines = this.consoleLines().size();
      // a subcommand needs the admin permission, then the database2 gate (set nowhere in this build) ends it with the status
      this.command("BansCommand", this.plugin.getConsole(), "reload");
      assertTrue(this.consoleLines().subList(lines, this.consoleLines().size()).stream().anyMatch(line -> line.contains(this.plugin.getVersion())));
      this.run("join alice");
      // A non-operator is stopped before any subcommand runs.
      this.command("BansCommand", new BukkitSender(this.host.player("alice")), "reload");
      assertEquals(List.of("NO_PERMISSION"), this.host.player("alice").getMessages());
   }
}
