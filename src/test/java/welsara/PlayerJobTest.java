/*
 * Runs the plug-in in test hosts for BungeeCord, Velocity and Bukkit, each on a fresh temporary
 * folder, and checks what a player's connection, join or chat line does to the punishment cache,
 * the stored history and staff notices. Each test builds a host, connects the plug-in's
 * DatabaseSession to H2 through store, seeds rows with mute, drives the host, then polls with
 * await, because results may appear only after the driving call returns. The two proxy tests share
 * one body through Connector, and every test stops its host in a finally block, so a failed
 * assertion still releases it.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import host.BukkitHost;
import host.BungeeHost;
import host.VelocityHost;
import org.bukkit.StandInPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerJobTest {
   @TempDir
   Path folder;

   // the hidden settings name no driver: the store is connected to the bundled H2 driver by hand
   private static DatabaseSession store(ServiceContainer plugin) throws Exception {
      // The session is the plug-in's own service, so the connection made here is the one both the
      // plug-in and the test's createSession calls use.
      DatabaseSession session = (DatabaseSession) plugin.getPluginByClass(DatabaseSession.class);
      session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
      return session;
   }

   private static String uuid(String name) {
      // A name-based UUID from the name's UTF-8 bytes, so one name always gives one id; the Bukkit
      // join test checks the id the host gave dave against it.
      return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
   }

   private static void mute(DatabaseSession session, String name) throws Exception {
      try (Database2 db = session.createSession(true)) {
         db.insertPunishment(new Punishment(PunishmentKind.MUTE, uuid(name), null, "spam", null, "admin", null, null, System.currentTimeMillis(), 0L, (byte) -1, false, false, true, -1L, 0, null));
      }
   }

   /**
    * Polls up to 100 times, 50 ms apart (about 5 s), and returns quietly on timeout: the
    * assertions that follow are what fail when the condition never came true.
    */
   private static void await(BooleanSupplier done) throws InterruptedException {
      for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
         Thread.sleep(50L);
      }
   }

   private static void connectingPlayersPunishmentIsCached(ServiceContainer plugin, Connector connector) throws Exception {
      DatabaseSession session = store(plugin);
      mute(session, "carol");
      // This is the live cache keyed by player UUID, so the test can seed entries the connection
      // handling must drop and read the ones it adds.
      Map cache = ((ConfigStore) plugin.getPluginByClass(ConfigStore.class)).getEntries();
      // alice had a punishment kept from before; none applies to her now
      cache.put(UUID.fromString(uuid("alice")), new Punishment(PunishmentKind.BAN, uuid("alice"), null, "old", null, "admin", null, null, 0L, 0L, (byte) -1, false, false, true, -1L, 0, null));
      connector.connect("carol", "lobby", "10.0.0.7");
      connector.connect("alice", "lobby", "10.0.0.5");
      // Waits for both outcomes together, carol's entry added and alice's old ban removed, so
      // neither assertion below runs while the other change is still pending.
      await(() -> cache.containsKey(UUID.fromString(uuid("carol"))) && !cache.containsKey(UUID.fromString(uuid("alice"))));
      Punishment carol = (Punishment) cache.get(UUID.fromString(uuid("carol")));
      assertNotNull(carol);
      assertEquals(PunishmentKind.MUTE, carol.getType());
      assertEquals("spam", String.valueOf(carol.getDetails()));
      assertFalse(cache.containsKey(UUID.fromString(uuid("alice"))));
   }

   interface Connector {
      String connect(String name, String server, String ip);
   }

   @Test
   void aPlayerConnectingThroughBungeeCordHasTheirCurrentPunishmentCached() throws Exception {
      BungeeHost host = new BungeeHost(this.folder.toFile(), Arrays.asList("lobby", "game"));
      try {
         connectingPlayersPunishmentIsCached((ServiceContainer) host.getPlugin(), host::connect);
      } finally {
         host.stop();
      }
   }

   @Test
   void aPlayerConnectingThroughVelocityHasTheirCurrentPunishmentCached() throws Exception {
      VelocityHost host = new VelocityHost(this.folder.toFile(), Arrays.asList("lobby", "game"));
      try {
         connectingPlayersPunishmentIsCached((ServiceContainer) host.getPlugin(), host::connect);
      } finally {
         host.stop();
      }
   }

   @Test
   void aPlayerJoiningABukkitServerIsRecorded() throws Exception {
      BukkitHost host = new BukkitHost(this.folder.toFile());
      try {
         DatabaseSession session = store((ServiceContainer) host.getPlugin());
         // The command reads as join, name, address; the address given here is what the stored
         // entry's cause must hold.
         host.handle("join dave 10.0.0.8");
         HistoryEntry[] dave = new HistoryEntry[1];
         // Each poll opens a fresh session and looks dave up by name; BooleanSupplier cannot throw
         // checked exceptions, so a failed lookup is rethrown unchecked.
         await(() -> {
            try (Database2 db = session.createSession(false)) {
               dave[0] = db.getPunishmentByName("dave");
            } catch (Exception e) {
               throw new IllegalStateException(e);
            }
            return dave[0] != null;
         });
         assertNotNull(dave[0]);
         assertEquals(uuid("dave"), dave[0].getUuid());
         assertEquals("10.0.0.8", dave[0].getCause());
      } finally {
         host.stop();
      }
   }

   @Test
   void aMutedPlayersChatReachesTheStaffNoticeOnceAThrottleTime() throws Exception {
      // the notice's template, its two placeholders and the staff's permission are hidden strings, empty at run
      // time: the test hands in what they would have been, and the mute message's default template
      Field messages = ConsoleMessageHandler.class.getDeclaredField("messages");
      // Saved before anything changes: these fields are static and outlive this test, so the
      // finally block puts them back.
      messages.setAccessible(true);
      Object hidden = messages.get(null);
      String permanent = StringDecoder.permanentTemplate;
      Field value = Message.class.getDeclaredField("value");
      value.setAccessible(true);
      BukkitHost host = new BukkitHost(this.folder.toFile());
      try {
         messages.set(null, new String[]{"{player}", "{text}", "notify.muted"});
         StringDecoder.permanentTemplate = "You are muted";
         value.set(Message.TEMPLATE, "{player} (muted): {text}");
         mute(store((ServiceContainer) host.getPlugin()), "carol");
         host.handle("join alice");
         host.handle("join bob");
         host.handle("join carol");
         StandInPlayer alice = host.player("alice");
         StandInPlayer bob = host.player("bob");
         StandInPlayer carol = host.player("carol");
         // Only alice holds the notice permission, which is why bob's messages must stay empty.
         alice.setPermission("notify.muted", true);

         // A muted player's chat event must come back cancelled; carol gets the mute message
         // instead of her line going out.
         assertTrue(host.getServer().chat(carol, "hello").isCancelled());
         await(() -> !alice.getMessages().isEmpty());
         assertTrue(host.getServer().chat(carol, "again").isCancelled());
         await(() -> carol.getMessages().size() >= 2);
         // Gives a late second notice time to arrive, so its absence below is not just a notice
         // still pending.
         Thread.sleep(200L);
         assertEquals(Arrays.asList("You are muted", "You are muted"), carol.getMessages());
         // the second line came within the throttle time: no second notice
         assertEquals(Collections.singletonList("carol (muted): hello"), alice.getMessages());
         assertTrue(bob.getMessages().isEmpty());

         // once the throttle time (55 ticks by default) has passed, the next line is noticed again
         Thread.sleep(55 * 50L);
         host.getServer().chat(carol, "later");
         await(() -> alice.getMessages().size() >= 2);
         assertEquals(Arrays.asList("carol (muted): hello", "carol (muted): later"), alice.getMessages());
      } finally {
         messages.set(null, hidden);
         StringDecoder.permanentTemplate = permanent;
         value.set(Message.TEMPLATE, null);
         host.stop();
      }
   }
}
