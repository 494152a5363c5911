/*
 * Runs the plug-in's login, chat and packet checks on the Bukkit host, with a fresh host for each
 * test. A handler on the plug-in logger collects the throwables of records starting "Could not
 * pass", which is how the server reports a listener that threw. This lets the tests count listener
 * failures instead of failing on them. punish connects the store to H2 and inserts one active
 * punishment, and host events then run through the plug-in's listeners. The last test loads the
 * same classes in a loader that rejects ProtocolLib.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import com.comphenix.protocol.ProtocolLibrary;
import host.BukkitHost;
import org.bukkit.StandInPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CheckJobTest {
   @TempDir
   Path folder;

   private BukkitHost host;
   private BukkitPlugin plugin;
   // the failures of listeners that the server logs
   private final List<Throwable> failures = new ArrayList<>();
   /**
    * Added in start and removed in stop, so records from one test's host never reach the next
    * test's list.
    */
   private final Handler log = new Handler() {
      @Override
      public void publish(LogRecord record) {
         if (record.getMessage().startsWith("Could not pass")) {
            CheckJobTest.this.failures.add(record.getThrown());
         }
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
   };

   @BeforeEach
   void start() throws Exception {
      this.host = new BukkitHost(this.folder.toFile());
      this.plugin = (BukkitPlugin) this.host.getPlugin();
      this.plugin.getLogger().addHandler(this.log);
   }

   @AfterEach
   void stop() throws Exception {
      this.plugin.getLogger().removeHandler(this.log);
      // The ProtocolLib test stops the host itself and sets it to null, so the second stop is
      // skipped there.
      if (this.host != null) {
         this.host.stop();
      }
   }

   // the store on the bundled H2 driver, holding one active punishment of the player
   private void punish(String name, PunishmentKind kind) throws Exception {
      DatabaseSession session = (DatabaseSession) this.plugin.getPluginByClass(DatabaseSession.class);
      session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
      // The name-based UUID of the name's UTF-8 bytes, the same derivation as BukkitJobTest.uuid,
      // so the stored punishment is keyed like the joining player, which the kick check below
      // depends on.
      String uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
      try (Database2 db = session.createSession(true)) {
         db.insertPunishment(new Punishment(kind, uuid, null, "spam", null, "admin", null, null, System.currentTimeMillis(), 0L, (byte) -1, false, false, true, -1L, 0, null));
      }
   }

   @Test
   void whileTheLockIsOnALoginReachesTheRefusalUnlessThePlayerMayBypassIt() {
      // a permissions plug-in's part: bob is an operator, who holds every permission
      this.host.getServer().getPluginManager().registerEvents(new Listener() {
         // LOWEST priority runs first, so the op flag is already set when the plug-in's login
         // listener checks whether the player may bypass the lock.
         @EventHandler(priority = EventPriority.LOWEST)
         public void grant(PlayerLoginEvent event) {
            ((StandInPlayer) event.getPlayer()).setOp(event.getPlayer().getName().equals("bob"));
         }
      }, this.plugin);
      ((MessageSender) this.plugin.getPluginByClass(MessageSender.class)).showBroadcast("", "maintenance", false);
      // bob is op, so his login must pass the lock without any listener failure.
      this.host.handle("join bob");
      assertTrue(this.failures.isEmpty());
      this.host.handle("join carol");
      // the refusal's result name is a hidden string, empty at run time: no result has that name
      assertEquals(1, this.failures.size());
      // The failure message ends at the Result class name with no constant after it, which shows
      // that carol's login reached the refusal branch.
      assertTrue(this.failures.get(0).getMessage().endsWith(".player.PlayerLoginEvent.Result."));
   }

   @Test
   void aBannedPlayerIsRefusedAtPreLoginAndKickedOnceJoinedWhileAnotherStays() throws Exception {
      this.punish("mallory", PunishmentKind.BAN);
      this.host.handle("join bob");
      this.host.handle("join mallory");
      // the pre-login refusal takes the default result name, a hidden string: it stops there
      assertEquals(1, this.failures.size());
      assertTrue(this.failures.get(0).getMessage().endsWith("AsyncPlayerPreLoginEvent.Result."));
      // Polls up to 100 times at 50 ms, because the kick has not happened yet by the time handle
      // returns.
      for (int i = 0; i < 100 && !this.host.player("mallory").isKicked(); i++) {
         Thread.sleep(50L);
      }
      assertTrue(this.host.player("mallory").isKicked());
      assertFalse(this.host.player("bob").isKicked());
      assertTrue(this.host.player("bob").isOnline());
   }

   @Test
   void aMutedPlayersChatIsCancelledWhileAnothersPassesAndNoCommandIsListed() throws Exception {
      this.punish("carol", PunishmentKind.MUTE);
      this.host.handle("join alice");
      this.host.handle("join carol");
      StandInPlayer alice = this.host.player("alice");
      StandInPlayer carol = this.host.player("carol");
      // chat returns the fired event, so isCancelled shows whether the mute listener blocked the
      // message.
      assertTrue(this.host.getServer().chat(carol, "hi").isCancelled());
      assertFalse(this.host.getServer().chat(alice, "hi").isCancelled());
      // the config lists the commands under hidden keys: the lists come out empty, so no command is held back
      assertFalse(this.host.getServer().command(carol, "/msg alice hi").isCancelled());
      assertTrue(this.failures.isEmpty());
   }

   @Test
   void theChatPacketHookRegistersWithProtocolLibAndIsSkippedWithout() throws Exception {
      // With ProtocolLib on the class path, the plug-in registers a ChatPacketListener, and
      // stopping must leave no packet listener behind.
      assertTrue(ProtocolLibrary.getProtocolManager().getPacketListeners().stream().anyMatch(ChatPacketListener.class::isInstance));
      this.host.stop();
      this.host = null;
      assertTrue(ProtocolLibrary.getProtocolManager().getPacketListeners().isEmpty());

      // the same classes in a loader that has no ProtocolLib
      List<URL> path = new ArrayList<>();
      for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
         path.add(new File(entry).toURI().toURL());
      }
      // The parent is the platform loader, so every class, the host included, is loaded again here
      // from the class path, and any com.comphenix name throws ClassNotFoundException.
      try (URLClassLoader without = new URLClassLoader(path.toArray(new URL[0]), ClassLoader.getPlatformClassLoader()) {
         @Override
         protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (name.startsWith("com.comphenix.")) {
               throw new ClassNotFoundException(name);
            }
            return super.loadClass(name, resolve);
         }
      }) {
         // From here on, access goes through reflection, because these classes are distinct from
         // the ones this test was compiled against.
         Class<?> hostClass = without.loadClass("host.BukkitHost");
         Object other = hostClass.getConstructor(File.class).newInstance(this.folder.resolve("other").toFile());
         Object plugin = hostClass.getMethod("getPlugin").invoke(other);
         Method lookup = plugin.getClass().getMethod("getPluginByClass", Class.class);
         lookup.setAccessible(true);
         // The module class must come from the same loader, or the lookup would not match the copy
         // that the other host created.
         Object module = lookup.invoke(plugin, without.loadClass(CheckModule.class.getName()));
         Field listener = module.getClass().getDeclaredField("packetListener");
         listener.setAccessible(true);
         // A null packetListener shows that the plug-in started without ProtocolLib and did not
         // fail on the missing classes.
         assertNull(listener.get(module));
         hostClass.getMethod("stop").invoke(other);
      }
   }
}
