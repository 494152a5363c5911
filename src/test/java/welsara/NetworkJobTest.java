/*
 * Runs the plug-in on Bukkit, BungeeCord and Velocity host examples, each store connected to H2 by
 * hand through connect. store writes a permanent punishment under a uuid derived from a name. The
 * tests cover a banned player refused at both proxies, a muted player told at join, a notice
 * relayed between two servers sharing a folder, and an update check against a local HTTP server.
 * await polls for results that arrive asynchronously.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;
import host.BukkitHost;
import host.BungeeHost;
import host.VelocityHost;
import org.bukkit.StandInPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NetworkJobTest {
   @TempDir
   Path folder;

   // the hidden settings name no driver: the store is connected to the bundled H2 driver by hand
   private static DatabaseSession connect(ServiceContainer plugin) throws Exception {
      DatabaseSession session = (DatabaseSession) plugin.getPluginByClass(DatabaseSession.class);
      session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
      return session;
   }

   private static void store(DatabaseSession session, PunishmentKind kind, String name) throws Exception {
      // A name-based UUID of the UTF-8 name, so the same name always gives the same uuid.
      String uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
      try (Database2 db = session.createSession(true)) {
         // No address, and an end of 0L, so the punishment never expires.
         db.insertPunishment(new Punishment(kind, uuid, null, "griefing", null, "admin", null, null, System.currentTimeMillis(), 0L, (byte) -1, false, false, true, -1L, 0, null));
      }
   }

   private static void await(BooleanSupplier done) throws InterruptedException {
      // Polls at most 100 times, 50 ms apart, about five seconds, then fails unless the condition
      // holds.
      for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
         Thread.sleep(50L);
      }
      assertTrue(done.getAsBoolean());
   }

   /** The notices' permissions are hidden strings, empty at run time: a joining player is given that one first. */
   public static final class Grant implements Listener {
      @EventHandler(priority = EventPriority.LOWEST)
      public void onJoin(PlayerJoinEvent event) {
         ((StandInPlayer) event.getPlayer()).setPermission("", true);
      }
   }

   private BukkitHost bukkit(Path folder) throws Exception {
      BukkitHost host = new BukkitHost(folder.toFile());
      // Registered before any player joins, so every join on this host passes through Grant.
      host.getServer().getPluginManager().registerEvents(new Grant(), host.getPlugin());
      return host;
   }

   @Test
   void aBannedPlayerIsRefusedOnBothProxiesAndOthersGetThrough() throws Exception {
      BungeeHost bungee = new BungeeHost(this.folder.resolve("bungee").toFile(), Arrays.asList("lobby", "game"));
      store(connect((ServiceContainer) bungee.getPlugin()), PunishmentKind.BAN, "alice");
      // The banned alice is disconnected while bob reaches his server. The Velocity part below
      // repeats this on the game server.
      assertTrue(bungee.connect("alice", "lobby", "10.0.0.5").startsWith("alice was disconnected"));
      assertEquals("bob connected to lobby", bungee.connect("bob", "lobby", "10.0.0.6"));
      bungee.stop();

      VelocityHost velocity = new VelocityHost(this.folder.resolve("velocity").toFile(), Arrays.asList("lobby", "game"));
      store(connect((ServiceContainer) velocity.getPlugin()), PunishmentKind.BAN, "alice");
      assertTrue(velocity.connect("alice", "game", "10.0.0.5").startsWith("alice was disconnected"));
      assertEquals("bob connected to game", velocity.connect("bob", "game", "10.0.0.6"));
      velocity.stop();
   }

   @Test
   void aPlayerWhoJoinsMutedIsToldOfTheMute() throws Exception {
      BukkitHost host = this.bukkit(this.folder);
      store(connect((ServiceContainer) host.getPlugin()), PunishmentKind.MUTE, "alice");
      host.handle("join bob");
      host.handle("join alice");
      await(() -> !host.player("alice").getMessages().isEmpty());
      // bob has no mute, so the join sends him nothing.
      assertEquals(List.of(), host.player("bob").getMessages());
      host.stop();
   }

   @Test
   void aNoticeIsRelayedToAnotherServersPlayersOnceAndNotBack() throws Exception {
      // two servers of one network on one database
      BukkitHost first = new BukkitHost(this.folder.toFile());
      // Both hosts use the same folder, so they connect to the same H2 file.
      BukkitHost second = new BukkitHost(this.folder.toFile());
      connect((ServiceContainer) first.getPlugin());
      connect((ServiceContainer) second.getPlugin());
      first.handle("join dave");
      // dave holds the permission on the sending server and is expected to get the notice exactly
      // once there.
      first.player("dave").setPermission("staff.notice", true);
      second.handle("join bob");
      second.handle("join carol");
      second.player("bob").setPermission("staff.notice", true);

      ((MessageSender) ((ServiceContainer) first.getPlugin()).getPluginByClass(MessageSender.class)).sendMessage("&cnotice", "staff.notice");
      await(() -> !second.player("bob").getMessages().isEmpty());
      // Waits two more seconds after the first arrival, so a repeated relay or an echo back would
      // show up in the exact lists below.
      Thread.sleep(2200L);
      assertEquals(List.of("&cnotice"), second.player("bob").getMessages());
      // carol lacks staff.notice and gets nothing.
      assertEquals(List.of(), second.player("carol").getMessages());
      assertEquals(List.of("&cnotice"), first.player("dave").getMessages());
      first.stop();
      second.stop();
   }

   @Test
   void theUpdateCheckKeepsTheNewerVersionAndAPermittedPlayerIsToldAtJoin() throws Exception {
      // Port 0 takes any free loopback port, and every path answers "9.9.9".
      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", exchange -> {
         byte[] body = "9.9.9".getBytes(StandardCharsets.UTF_8);
         exchange.sendResponseHeaders(200, body.length);
         exchange.getResponseBody().write(body);
         exchange.close();
      });
      server.start();
      // the address is a hidden string, empty at run time: the test hands in what it would have named
      Updater.address = "http://" + server.getAddress().getHostString() + ':' + server.getAddress().getPort() + '/';
      try {
         BukkitHost host = this.bukkit(this.folder);
         ServiceContainer plugin = (ServiceContainer) host.getPlugin();
         // The update check runs in the background, so the test waits until a version is kept.
         await(() -> plugin.getServerLink().getUpdate() != null);
         assertEquals("9.9.9", plugin.getServerLink().getUpdate());
         host.handle("join alice");
         await(() -> !host.player("alice").getMessages().isEmpty());
         // alice is permitted through Grant's empty-string permission and is told of the update at
         // join.
         assertEquals(List.of(StringDecoder.updateAvailable), host.player("alice").getMessages());
         host.stop();
      } finally {
         // Resets the static address and stops the server at once, even when the test fails.
         Updater.address = "";
         server.stop(0);
      }
   }
}
