/*
 * Runs the punishment store against an H2 database connected by hand. Each test gets a fresh host
 * in a temporary folder and takes its DatabaseSession. connectToH2 connects that session to the H2
 * driver and opens a store that must not be the StubDatabase fallback. The tests cover insert,
 * active lookup, listing, purging after expiry, bans by address, and the fallback store used while
 * no driver can be had.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import host.BukkitHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseJobTest {
   /**
    * PLAYER is the punished player. OTHER is the issuer in ban() and the second player of the
    * address test.
    */
   private static final String PLAYER = "0d8a3b2e-5f4c-4d7e-9a61-3c2b1e0f9d87";
   private static final String OTHER = "7e6d5c4b-3a29-4180-b7f6-e5d4c3b2a190";

   @TempDir
   Path folder;

   private BukkitHost host;
   private DatabaseSession session;

   @BeforeEach
   void start() throws Exception {
      this.host = new BukkitHost(this.folder.toFile());
      this.session = (DatabaseSession) ((BukkitPlugin) this.host.getPlugin()).getPluginByClass(DatabaseSession.class);
   }

   @AfterEach
   void stop() throws Exception {
      this.host.stop();
   }

   private Database2 connectToH2() throws Exception {
      this.session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
      Database2 db = this.session.createSession(true);
      // Without this check the tests could pass on the fallback, which finds nothing.
      assertFalse(db instanceof StubDatabase);
      return db;
   }

   /**
    * Builds a BAN with reason "griefing". byAddress makes it an address ban, and end is the expiry
    * in epoch milliseconds: 0L never expires, and a past time is already expired.
    */
   private static Punishment ban(String uuid, String ip, boolean byAddress, long end) {
      long now = System.currentTimeMillis();
      return new Punishment(PunishmentKind.BAN, uuid, ip, "griefing", OTHER, "admin", null, null, now, end, (byte) -1, false, byAddress, true, -1L, 0, null);
   }

   @Test
   void storesAPunishmentFindsItActiveListsItAndPurgesItOnceExpired() throws Exception {
      try (Database2 db = this.connectToH2()) {
         // The ban expires one second ahead, and the loop below sleeps 50 ms at a time until that
         // moment has passed.
         long end = System.currentTimeMillis() + 1000L;
         db.insertPunishment(ban(PLAYER, "10.0.0.7", false, end));
         Punishment active = db.findPunishment(PLAYER, "10.0.0.7", PunishmentKind.BAN, null, false, false);
         assertNotNull(active);
         assertEquals("griefing", active.getDetails().toString());
         assertEquals(1, db.listEntries(PLAYER, PunishmentKind.BAN, "10.0.0.7", 10).size());

         while (System.currentTimeMillis() <= end) {
            Thread.sleep(50L);
         }
         // After the purge the ban is no longer active. Listing with a null address still returns
         // it, marked inactive, so history is kept.
         db.purgeExpired();
         assertNull(db.findPunishment(PLAYER, "10.0.0.7", PunishmentKind.BAN, null, false, false));
         List history = db.listEntries(PLAYER, PunishmentKind.BAN, null, 10);
         assertEquals(1, history.size());
         assertFalse(((Punishment) history.get(0)).isActive());
      }
      // the driver came from the jar the plug-in carries, copied to where the loader looks
      assertTrue(this.host.getPlugin().getDataFolder().toPath().resolve("h2").toFile().isFile());
   }

   @Test
   void anAddressPunishmentAppliesToEveryPlayerOfThatAddressAndAnExpiredOneToNone() throws Exception {
      try (Database2 db = this.connectToH2()) {
         db.insertPunishment(ban(null, "10.0.0.9", true, 0L));
         db.insertPunishment(ban(PLAYER, "10.0.0.1", false, System.currentTimeMillis() - 1000L));
         assertNotNull(db.findPunishment(OTHER, "10.0.0.9", PunishmentKind.BAN, null, false, false));
         assertNull(db.findPunishment(OTHER, "10.0.0.1", PunishmentKind.BAN, null, false, false));
         assertNull(db.findPunishment(PLAYER, "10.0.0.1", PunishmentKind.BAN, null, false, false));
      }
   }

   @Test
   void runsOnTheFallbackStoreWhenNoConnectionCanBeHad() throws Exception {
      // the hidden settings name no driver the plug-in can load, so the module started without a pool
      Database2 db = this.session.createSession(true);
      assertTrue(db instanceof StubDatabase);
      assertTrue(db.isClosed());
      assertNull(db.findPunishment(PLAYER, null, PunishmentKind.BAN, null, false, false));

      this.session.connect(new DriverInfo("none", "none.Driver", null, "none", null), System.nanoTime());
      assertTrue(this.session.createSession(false) instanceof StubDatabase);
   }
}
