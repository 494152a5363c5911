package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;

import host.BungeeHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BungeeConnectTest {
   @TempDir
   Path folder;

   @Test
   void aConnectingPlayerIsRecordedUnlessTheServerIsExcluded() throws Exception {
      BungeeHost host = new BungeeHost(this.folder.toFile(), Arrays.asList("lobby", "game"));
      BungeePlugin plugin = (BungeePlugin) host.getPlugin();
      // the hidden settings name no driver: the store is connected to the bundled H2 driver by hand
      DatabaseSession session = (DatabaseSession) plugin.getPluginByClass(DatabaseSession.class);
      session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
      // the excluded servers' key is a hidden string, empty at run time (as every other key): the list is put
      // in the setting that Config read
      Field excluded = Config.class.getDeclaredField("excludedServers");
      excluded.setAccessible(true);
      excluded.set(((ErrorLogger) plugin.getPluginByClass(ErrorLogger.class)).config(), new String[]{"game"});

      host.connect("bob", "game", "10.0.0.9");
      host.connect("alice", "lobby", "10.0.0.5");
      try (Database2 db = session.createSession(true)) {
         HistoryEntry alice = db.getPunishmentByName("alice");
         assertNotNull(alice);
         assertEquals(host.getProxy().getPlayer("alice").getUniqueId().toString(), alice.getUuid());
         assertEquals("10.0.0.5", alice.getCause());
         assertNull(db.getPunishmentByName("bob"));
      }
      host.stop();
   }
}
