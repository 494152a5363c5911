package welsara;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import host.BukkitHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in on the Bukkit stand-in host with the bundled H2 store; the console's lines are read back. */
abstract class BukkitJobTest {
   @TempDir
   Path folder;

   BukkitHost host;
   BukkitPlugin plugin;
   private final ByteArrayOutputStream console = new ByteArrayOutputStream();
   private final PrintStream out = System.out;
   final List<Runnable> restore = new ArrayList<>();

   @BeforeEach
   void startHost() throws Exception {
      this.host = new BukkitHost(this.folder.toFile());
      this.plugin = (BukkitPlugin) this.host.getPlugin();
      this.connectStore();
      // the texts as a messages file would give them: the keys of the build are hidden, so the test names its own
      for (Message message : Message.values()) {
         message.setValue(message.name());
      }
      System.setOut(new PrintStream(this.console, true));
   }

   // the hidden settings name no driver: the store is connected to the bundled H2 driver by hand
   void connectStore() throws Exception {
      DatabaseSession session = (DatabaseSession) this.plugin.getPluginByClass(DatabaseSession.class);
      session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
   }

   /** Hands in the texts hidden strings would have held (null leaves one as it is), until restore runs. */
   static void handIn(List<Runnable> restore, Class<?> owner, String field, String... texts) throws Exception {
      Field f = owner.getDeclaredField(field);
      f.setAccessible(true);
      String[] table = (String[]) f.get(null);
      for (int i = 0; i < texts.length; i++) {
         if (texts[i] != null) {
            int index = i;
            String old = table[i];
            table[i] = texts[i];
            restore.add(() -> table[index] = old);
         }
      }
   }

   @AfterEach
   void stopHost() throws Exception {
      this.restore.forEach(Runnable::run);
      System.setOut(this.out);
      for (Message message : Message.values()) {
         message.setValue(null);
      }
      this.host.stop();
   }

   Database2 store() {
      return ((DatabaseSession) this.plugin.getPluginByClass(DatabaseSession.class)).createSession(true);
   }

   static String uuid(String name) {
      return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
   }

   // a line of the host example; waits until the command has run on the server's primary thread
   void run(String line) throws Exception {
      this.host.handle(line);
      this.host.getServer().getScheduler().callSyncMethod(null, () -> null).get();
   }

   // A line for one of the commands the plug-in registered, run as the module runs it. The module's dispatch finds
   // a command by its name, which is hidden (empty for all), so the test picks the command by its class.
   void command(String className, TemplateArgs sender, String... args) throws Exception {
      CommandHandler module = (CommandHandler) this.plugin.getPluginByClass(CommandHandler.class);
      for (Object command : module.getCommands()) {
         if (command.getClass().getSimpleName().equals(className)) {
            PendingExecution line = new PendingExecution(sender, args, (BaseCommand) command, "");
            this.host.getServer().getScheduler().callSyncMethod(null, () -> {
               line.run();
               return null;
            }).get();
         }
      }
   }

   List<String> consoleLines() {
      return List.of(this.console.toString().split("\\R"));
   }
}
