/*
 * Checks that a player's server switches are written to the database. Alice moves from lobby to
 * game, then her entry is read back by name. The test checks that its uuid matches the proxy's
 * player and that it holds her address.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;
import java.util.Arrays;

import host.VelocityHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VelocitySwitchTest {
   @TempDir
   Path folder;

   @Test
   void aPlayersServerSwitchIsRecordedInTheStore() throws Exception {
      VelocityHost host = new VelocityHost(this.folder.toFile(), Arrays.asList("lobby", "game"));
      VelocityPlugin plugin = (VelocityPlugin) host.getPlugin();
      // the hidden settings name no driver: the store is connected to the bundled H2 driver by hand
      DatabaseSession session = (DatabaseSession) plugin.getPluginByClass(DatabaseSession.class);
      session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());

      assertEquals("alice connected to lobby", host.connect("alice", "lobby", "10.0.0.5"));
      assertEquals("alice connected to game", host.connect("alice", "game", "10.0.0.5"));

      // The session must not be a StubDatabase, and try-with-resources closes it before the host
      // stops.
      try (Database2 db = session.createSession(true)) {
         assertFalse(db instanceof StubDatabase);
         HistoryEntry alice = db.getPunishmentByName("alice");
         assertNotNull(alice);
         assertEquals(host.getProxy().getPlayer("alice").getUniqueId().toString(), alice.getUuid());
         // The entry's cause field holds the address the player connected from.
         assertEquals("10.0.0.5", alice.getCause());
      }
      host.stop();
   }
}
