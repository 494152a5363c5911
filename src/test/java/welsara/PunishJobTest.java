package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.StandInPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The punish command run behind its integrity gate: the test opens the gate, nothing in the plug-in does. */
class PunishJobTest extends BukkitJobTest {
   @BeforeEach
   void openGate() {
      LogSettings.enabled = Boolean.TRUE;
   }

   @AfterEach
   void closeGate() {
      LogSettings.enabled = null;
   }

   private List<Punishment> kicks(String uuid) throws Exception {
      try (Database2 db = this.store()) {
         return List.copyOf(db.findPunishment(uuid, null, PunishmentKind.KICK, null, true, 10));
      }
   }

   // the punishments waiting among the listeners of the network module (TaskScheduler) for their end on another server
   private List<?> waiting() throws Exception {
      java.lang.reflect.Field listeners = TaskScheduler.class.getDeclaredField("listeners");
      listeners.setAccessible(true);
      return ((List<?>) listeners.get(this.plugin.getPluginByClass(TaskScheduler.class))).stream().filter(CommandCheck.class::isInstance).toList();
   }

   @Test
   void anOnlinePlayerIsKickedAndThePunishmentStoredAndAnnounced() throws Exception {
      this.run("join alice");
      this.run("join bob");
      StandInPlayer alice = this.host.player("alice");
      alice.setOp(true);
      String bob = this.host.player("bob").getUniqueId().toString();
      this.command("PunishCommand", new BukkitSender(alice), "bob", "spam");

      List<Punishment> stored = this.kicks(bob);
      assertEquals(1, stored.size());
      assertEquals("spam", stored.get(0).reason().toString());
      assertEquals(alice.getUniqueId().toString(), stored.get(0).getExecutor());
      assertEquals("alice", stored.get(0).getOrigin());
      assertFalse(this.host.player("bob").isOnline());
      // the announcement, then the punished notice and PunishTask's notice (their texts are hidden, so empty)
      assertEquals(List.of("PUNISHMENT_BROADCAST", "", ""), alice.getMessages());
      assertTrue(this.consoleLines().contains("PUNISHMENT_BROADCAST"), this.consoleLines().toString());
   }

   // the plug-in read again as a reload reads it; the store is connected again as the fixture connects it
   private void reload() throws Exception {
      this.plugin.reload();
      this.connectStore();
   }

   @Test
   void aTemplateGivesTheReasonAndKickMessageOfThePlayersNextLevel() throws Exception {
      // the templates file's name and keys are hidden (empty): the test hands in their texts and writes the file
      String[] texts = new String[95];
      System.arraycopy(new String[]{"kind", "id", "permission", "levels", "default", "reason", "commands"}, 0, texts, 0, 7);
      texts[94] = "templates.yml";
      handIn(this.restore, PluginDataHolder.class, "strings", texts);
      java.nio.file.Files.writeString(this.plugin.getDataFolder().toPath().resolve("templates.yml"), String.join("\n",
            "spam: {kind: kick, id: 3, levels: {a: {reason: first}, b: {reason: second}}, default: {reason: again}}",
            "jail: {kind: jail, id: 4}"));
      this.reload();
      // a template of a kind with no table is left out
      assertEquals(List.of("spam"), ((ErrorLogger) this.plugin.getPluginByClass(ErrorLogger.class)).profiles().getEntries().stream()
            .map(template -> ((ProfileInfo) template).getName()).toList());
      this.run("join alice");
      this.host.player("alice").setOp(true);
      for (String expected : List.of("first", "second", "again")) {
         this.run("join bob");
         this.command("PunishCommand", new BukkitSender(this.host.player("alice")), "bob", "SPAM");
         assertEquals(expected, this.host.player("bob").getKickMessage());
      }
      List<Punishment> stored = this.kicks(this.host.player("bob").getUniqueId().toString());
      assertEquals(java.util.Set.of("first", "second", "again"), stored.stream().map(p -> p.reason().toString()).collect(java.util.stream.Collectors.toSet()));
      assertTrue(stored.stream().allMatch(p -> p.getTypeCode() == 3));
   }

   @Test
   void anOfflinePlayerWaitsOnlyWithThePendingPermissionAndAnExemptOneOnlyForWhoMayBypass() throws Exception {
      // an offline-mode server: the plug-in reads the server's settings on its (re)start
      this.host.getServer().setOnlineMode(false);
      this.reload();
      this.run("join alice");
      this.run("join bob");
      StandInPlayer alice = this.host.player("alice");
      alice.setOp(true);
      // the hidden permissions are all the empty name: alice lacks them, bob holds them (the exemption ones)
      alice.setPermission("", false);
      this.host.player("bob").setPermission("", true);

      this.command("PunishCommand", new BukkitSender(alice), "dave", "spam");
      assertTrue(this.waiting().isEmpty());
      this.command("PunishCommand", new BukkitSender(alice), "bob", "spam");
      assertTrue(this.host.player("bob").isOnline());
      assertTrue(this.kicks(this.host.player("bob").getUniqueId().toString()).isEmpty());

      alice.setPermission("", true);
      this.command("PunishCommand", new BukkitSender(alice), "dave", "spam");
      assertEquals(1, this.waiting().size());
      assertEquals("dave", alice.getMessages().get(alice.getMessages().size() - 1));
      // the other server's word that dave's punishment is done reaches alice and ends the wait
      TaskListener pending = (TaskListener) this.waiting().get(0);
      pending.handleCheck(null, MessageType.FINISHED, "dave");
      assertEquals("COMMAND_PROMPT", alice.getMessages().get(alice.getMessages().size() - 1));
      assertTrue(this.waiting().isEmpty());
      assertTrue(this.kicks(CharUtil.offlineUuid("dave")).isEmpty());

      this.command("PunishCommand", new BukkitSender(alice), "bob", "spam");
      assertFalse(this.host.player("bob").isOnline());
      assertEquals(1, this.kicks(this.host.player("bob").getUniqueId().toString()).size());
   }

   @Test
   void withoutATargetTheCommandStopsAtItsUsage() throws Exception {
      this.run("join alice");
      StandInPlayer alice = this.host.player("alice");
      alice.setOp(true);
      this.command("PunishCommand", new BukkitSender(alice));
      // the usage text is hidden (empty); nothing is stored and no error is reported
      assertEquals(List.of(""), alice.getMessages());
      // a flag alone names no player either
      this.command("PunishCommand", new BukkitSender(alice), "-x");
      assertEquals(List.of("", "MISSING_ARGUMENT"), alice.getMessages());
      assertTrue(this.kicks(alice.getUniqueId().toString()).isEmpty());
   }

   @Test
   void aSenderWhomARuleHeHoldsBidsGiveATemplateIsStoppedWithoutOne() throws Exception {
      // the rules come from hidden settings: the test hands in what they would give, the rule that needs a template last
      Config config = ((ErrorLogger) this.plugin.getPluginByClass(ErrorLogger.class)).config();
      java.lang.reflect.Field rules = Config.class.getDeclaredField("punishments");
      rules.setAccessible(true);
      rules.set(config, List.of(new LookupEntry("rule.free", new DurationRange(0L, 0L), new DurationLimits(0L, 0L, 0L, 0L, 0L), new PresetOptions(false)),
            new LookupEntry("rule.template", new DurationRange(0L, 0L), new DurationLimits(0L, 0L, 0L, 0L, 0L), new PresetOptions(true))));
      this.run("join alice");
      this.run("join bob");
      StandInPlayer alice = this.host.player("alice");
      alice.setOp(true);
      // the bypass permissions are hidden: the test names them, and alice lacks them
      String[] bypass = new String[50];
      System.arraycopy(new String[]{"bypass.a", "bypass.b", "bypass.c"}, 0, bypass, 47, 3);
      handIn(this.restore, PunishCommand.class, "strings", bypass);
      for (String permission : new String[]{"bypass.a", "bypass.b", "bypass.c"}) {
         alice.setPermission(permission, false);
      }
      this.command("PunishCommand", new BukkitSender(alice), "bob", "spam");
      assertTrue(this.host.player("bob").isOnline());
      assertTrue(this.kicks(this.host.player("bob").getUniqueId().toString()).isEmpty());
   }
}
