/*
 * Sends a command line through the proxy's command manager to the plug-in. A logger handler
 * records the plug-in's messages, and a command with alias b is registered through the
 * CommandRegistrar module. Running "b reload" from the console must then find that alias and make
 * the module log that it has no command for bans.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import host.VelocityHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VelocityCommandTest {
   @TempDir
   Path folder;

   @Test
   void aCommandOnTheProxyReachesThePluginsDispatch() throws Exception {
      VelocityHost host = new VelocityHost(this.folder.toFile(), Arrays.asList("lobby"));
      VelocityPlugin plugin = (VelocityPlugin) host.getPlugin();
      List<String> warnings = new ArrayList<>();
      // Keeps each log message so the test can look for the dispatch warning afterwards.
      Handler handler = new Handler() {
         public void publish(LogRecord record) {
            warnings.add(record.getMessage());
         }

         public void flush() {
         }

         public void close() {
         }
      };
      plugin.getLogger().addHandler(handler);
      // no command class is in the build yet: the module registers one the way it registers its own
      Command bans = new Command() {
         public String getName() {
            return "bans";
         }

         public String[] getAliases() {
            return new String[]{"b"};
         }

         public String getPermission() {
            return null;
         }

         public void execute(TemplateArgs context, String[] args) {
         }
      };
      CommandRegistrar registrar = (CommandRegistrar) plugin.getPluginByClass(CommandRegistrar.class);
      // The wrapper gets the command's null permission and its aliases, which is how the proxy
      // learns the label b.
      registrar.registerCommand(new CommandWrapper(bans, bans.getPermission(), plugin, bans.getAliases()));

      // This is true only because a registered command holds the label b; false would mean the
      // alias never reached the proxy.
      assertTrue(host.getProxy().getCommandManager().execute(host.getProxy().getConsoleCommandSource(), "b reload"));
      // the dispatch hands the line to the command module, which holds no command yet and says so
      assertTrue(warnings.contains("No command of CommandRegistrar takes bans"), warnings.toString());
      // Detached before stopping so the handler collects no messages after this test.
      plugin.getLogger().removeHandler(handler);
      host.stop();
   }
}
