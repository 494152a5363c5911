/*
 * Boots the plug-in on the BungeeCord host with servers lobby and game. It checks that the plug-in
 * is the GlobalState handler, is loaded, has an executor, an enabled ErrorLogger module and a
 * Welsara folder. After stop, the module, the plug-in and GlobalState must all report disabled,
 * and the executor must be gone.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import host.BungeeHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BungeeStartTest {
   @TempDir
   Path folder;

   @Test
   void enablesFromBungeeYmlStartsTheModulesAndStopsThem() throws Exception {
      BungeeHost host = new BungeeHost(this.folder.toFile(), Arrays.asList("lobby", "game"));
      BungeePlugin plugin = (BungeePlugin) host.getPlugin();
      assertSame(plugin, GlobalState.getHandler());
      assertEquals(1, plugin.getStatus());
      assertTrue(plugin.isLoaded());
      assertNotNull(plugin.getExecutor());
      ErrorLogger core = (ErrorLogger) plugin.getPluginByClass(ErrorLogger.class);
      assertTrue(core.isEnabled());
      assertTrue(new File(this.folder.toFile(), "Welsara").isDirectory());

      // The objects fetched before stop are checked again afterwards, so the test sees that the
      // running instances were shut down instead of looking up new ones.
      host.stop();
      assertFalse(core.isEnabled());
      assertFalse(plugin.isLoaded());
      assertFalse(GlobalState.isEnabled());
      assertNull(plugin.getExecutor());
   }
}
