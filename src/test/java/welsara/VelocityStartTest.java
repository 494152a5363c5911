/*
 * Starts the plug-in in a test host and checks its wiring. The plug-in must be the global handler,
 * hold the host's proxy and have its modules loaded, and its data folder must exist. Stopping the
 * host must disable the modules and the global state and clear the executor. A second test checks
 * that the plug-in's player list follows the proxy's connected players.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import host.VelocityHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VelocityStartTest {
   @TempDir
   Path folder;

   @Test
   void enablesFromVelocityPluginJsonStartsTheModulesAndStopsThem() throws Exception {
      VelocityHost host = new VelocityHost(this.folder.toFile(), Arrays.asList("lobby", "game"));
      VelocityPlugin plugin = (VelocityPlugin) host.getPlugin();
      assertSame(plugin, GlobalState.getHandler());
      assertSame(host.getProxy(), plugin.getProxy());
      assertEquals(2, plugin.getStatus());
      assertTrue(plugin.isLoaded());
      assertNotNull(plugin.getExecutor());
      ErrorLogger core = (ErrorLogger) plugin.getPluginByClass(ErrorLogger.class);
      assertTrue(core.isEnabled());
      assertNotNull(plugin.getPluginByClass(CommandRegistrar.class));
      // Starting the plug-in creates a welsara folder under the host's data folder.
      assertTrue(new File(this.folder.toFile(), "welsara").isDirectory());

      host.stop();
      assertFalse(core.isEnabled());
      assertFalse(plugin.isLoaded());
      assertFalse(GlobalState.isEnabled());
      assertNull(plugin.getExecutor());
   }

   @Test
   void theOnlinePlayersAreThoseOfTheProxy() throws Exception {
      VelocityHost host = new VelocityHost(this.folder.toFile(), Arrays.asList("lobby"));
      VelocityPlugin plugin = (VelocityPlugin) host.getPlugin();
      host.connect("alice", "lobby", "10.0.0.1");
      host.connect("bob", "lobby", "10.0.0.2");

      // The players come back in the order they connected, each with its address and current
      // server.
      TemplateArgs[] players = plugin.getWorlds();
      assertArrayEquals(new String[]{"alice", "bob"}, Arrays.stream(players).map(TemplateArgs::getName).toArray());
      assertEquals("10.0.0.1", players[0].getIp());
      assertEquals("lobby", players[0].getServerName());
      // Looking a player up by name gives a wrapper around the same proxy player object.
      assertSame(players[1].getHandle(), plugin.getWorldByName("bob").getHandle());
      host.stop();
   }
}
