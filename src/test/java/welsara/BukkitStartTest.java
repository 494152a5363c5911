/*
 * Starts the plug-in on the Bukkit host and checks that it set itself as the GlobalState handler,
 * is enabled and loaded, has an executor and an ErrorLogger module, and created its Welsara data
 * folder. Stopping the host must undo the enabled and loaded flags and drop the executor.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import host.BukkitHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BukkitStartTest {
   @TempDir
   Path folder;

   @Test
   void startsTheModulesInTheBuildAndStopsThem() throws Exception {
      BukkitHost host = new BukkitHost(this.folder.toFile());
      BukkitPlugin plugin = (BukkitPlugin) host.getPlugin();
      assertSame(plugin, GlobalState.getHandler());
      assertTrue(GlobalState.isEnabled());
      assertTrue(plugin.isLoaded());
      assertNotNull(plugin.getExecutor());
      assertNotNull(plugin.getPluginByClass(ErrorLogger.class));
      assertTrue(new File(this.folder.toFile(), "Welsara").isDirectory());

      host.stop();
      assertFalse(GlobalState.isEnabled());
      assertFalse(plugin.isLoaded());
      assertNull(plugin.getExecutor());
   }
}
