// Host example on the Bukkit stand-in: does the server's part and no more.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.StandInPlayer;
import org.bukkit.StandInServer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the class that plugin.yml names, enables it, then reads lines from standard input:
 * "join NAME [IP]" lets a player join, "chat NAME TEXT" makes them chat, "player NAME /LABEL ARGS"
 * makes them run a command, and any other line goes to the plug-in as a console command. A command's
 * label may be the simple class name of one of the plug-in's commands: the line then goes to the command
 * the plug-in registered for it.
 * At the end of the input the plug-in is disabled and the server stops.
 */
public final class BukkitHost {
   private final StandInServer server;
   private final JavaPlugin plugin;
   private final Map<String, StandInPlayer> players = new HashMap<>();

   public BukkitHost(File pluginsFolder) throws Exception {
      this.server = new StandInServer(pluginsFolder, true);
      try (InputStream yml = BukkitHost.class.getClassLoader().getResourceAsStream("plugin.yml")) {
         Plugin loaded = this.server.getPluginManager().loadPlugin(new PluginDescriptionFile(yml), BukkitHost.class.getClassLoader());
         this.plugin = (JavaPlugin) loaded;
      }
      this.server.getPluginManager().enablePlugin(this.plugin);
   }

   public StandInServer getServer() {
      return this.server;
   }

   public JavaPlugin getPlugin() {
      return this.plugin;
   }

   public StandInPlayer player(String name) {
      return this.players.get(name);
   }

   /** Does what one input line asks. */
   public void handle(String line) {
      String[] words = line.trim().split(" +");
      if (words[0].isEmpty()) {
         return;
      }
      if (words[0].equals("join") && words.length >= 2) {
         String ip = words.length > 2 ? words[2] : "127.0.0.1";
         UUID uuid = UUID.nameUUIDFromBytes(words[1].getBytes(StandardCharsets.UTF_8));
         StandInPlayer player = this.server.join(words[1], uuid, new InetSocketAddress(ip, 25565));
         this.players.put(words[1], player);
         System.out.println(words[1] + (player.isOnline() ? " joined" : " was refused: " + player.getKickMessage()));
      } else if ((words[0].equals("chat") || words[0].equals("player")) && words.length >= 3 && !this.players.containsKey(words[1])) {
         System.out.println(words[1] + " has not joined");
      } else if (words[0].equals("chat") && words.length >= 3) {
         this.server.chat(this.players.get(words[1]), line.trim().split(" +", 3)[2]);
      } else if (words[0].equals("player") && words.length >= 3) {
         StandInPlayer player = this.players.get(words[1]);
         PlayerCommandPreprocessEvent event = this.server.command(player, line.trim().split(" +", 3)[2]);
         if (!event.isCancelled()) {
            this.command(player, event.getMessage().substring(1).split(" +"));
         }
      } else {
         this.command(this.server.getConsoleSender(), words);
      }
   }

   private void command(CommandSender sender, String[] words) {
      String[] args = Arrays.copyOfRange(words, 1, words.length);
      Command registered = this.registered(words[0]);
      if (registered != null) {
         registered.execute(sender, words[0], args);
      } else {
         this.plugin.onCommand(sender, new Command(words[0]), words[0], args);
      }
   }

   /**
    * The command the plug-in registered whose own command object is of the class of this simple name: the
    * plug-in's command names are hidden strings, empty at run time, so the host example takes the class
    * name in place of the label.
    */
   public Command registered(String className) {
      for (Command command : this.server.getCommandMap().getCommands()) {
         if (innermost(command).getClass().getSimpleName().equals(className)) {
            return command;
         }
      }
      return null;
   }

   // The object behind a registered command: what its fields named "command" hold, as deep as they go.
   private static Object innermost(Object command) {
      for (Class<?> type = command.getClass(); type != null; type = type.getSuperclass()) {
         try {
            Field field = type.getDeclaredField("command");
            field.setAccessible(true);
            return innermost(field.get(command));
         } catch (NoSuchFieldException e) {
            // look in the superclass
         } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
         }
      }
      return command;
   }

   public void stop() throws InterruptedException {
      this.server.shutdown();
   }

   public static void main(String[] args) throws Exception {
      BukkitHost host = new BukkitHost(new File(args.length > 0 ? args[0] : "run/plugins"));
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
      for (String line = in.readLine(); line != null; line = in.readLine()) {
         host.handle(line);
      }
      host.stop();
   }
}
