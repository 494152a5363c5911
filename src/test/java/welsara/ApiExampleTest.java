/*
 * Checks the public API from another plug-in's side. An example plug-in is loaded and enabled on
 * the Bukkit host while the plug-in runs. The exception it kept in refused must have been thrown
 * in ListenerRegistry, the registry must hold no listeners, and the database it received must be
 * the plug-in's QueryQueue module. After stop, both API holders must read null.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import host.ApiExamplePlugin;
import host.BukkitHost;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import welsara.api.Database;
import welsara.api.Events;

class ApiExampleTest {
   @TempDir
   Path folder;

   @Test
   void anotherPluginUsesTheApiWhileThePluginRuns() throws Exception {
      BukkitHost host = new BukkitHost(this.folder.toFile());
      ApiExamplePlugin example = (ApiExamplePlugin) host.getServer().getPluginManager()
            .loadPlugin(new PluginDescriptionFile("ApiExample", "1.0", ApiExamplePlugin.class.getName()), ApiExamplePlugin.class.getClassLoader());
      host.getServer().getPluginManager().enablePlugin(example);

      assertEquals(ListenerRegistry.class.getName(), example.refused.getStackTrace()[0].getClassName());
      assertTrue(((ListenerRegistry) Events.get()).getListeners().isEmpty());
      assertSame(((BukkitPlugin) host.getPlugin()).getPluginByClass(QueryQueue.class), example.database);

      // Stopping the host must clear Events and Database, so a plug-in that asks afterwards gets
      // null instead of a stopped instance.
      host.stop();
      assertNull(Events.get());
      assertNull(Database.get());
   }
}
