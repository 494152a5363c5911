/*
 * Registers a command named bans with alias b on the BungeeCord host and checks that the proxy
 * routes the alias to the plug-in. Dispatch reports the command as found, and the plug-in's own
 * lookup then fails with an IllegalStateException from CommandGroup. That exception is caught
 * through a handler added to the proxy logger. After the host stops, the proxy no longer knows the
 * command.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import host.BungeeHost;
import net.md_5.bungee.api.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BungeeCommandTest {
   @TempDir
   Path folder;

   @Test
   void aCommandOnTheProxyReachesThePluginsDispatch() throws Exception {
      BungeeHost host = new BungeeHost(this.folder.toFile(), Arrays.asList("lobby"));
      BungeePlugin plugin = (BungeePlugin) host.getPlugin();
      // Collects every record the proxy logs, since the exception from the plug-in's dispatch only
      // shows up there.
      List<LogRecord> warnings = new ArrayList<>();
      host.getProxy().getLogger().addHandler(new Handler() {
         public void publish(LogRecord record) {
            warnings.add(record);
         }

         public void flush() {
         }

         public void close() {
         }
      });
      PluginManager proxy = host.getProxy().getPluginManager();
      plugin.registerCommand("bans", null, new String[]{"b"});

      assertTrue(proxy.dispatchCommand(host.getProxy().getConsole(), "b reload"));
      // the command module's dispatch finds no command (their hidden names are empty, and its filter drops every one
      // of that name) and no fallback: it stops there, and the proxy logs the failure
      assertTrue(warnings.stream().anyMatch(record -> record.getThrown() instanceof IllegalStateException
            && Arrays.stream(record.getThrown().getStackTrace()).anyMatch(step -> step.getClassName().equals("welsara.CommandGroup"))), warnings.toString());

      host.stop();
      // dispatchCommand returns false for a command the proxy does not know, so this proves that
      // stopping removed the registration.
      assertFalse(proxy.dispatchCommand(host.getProxy().getConsole(), "bans reload"));
   }
}
