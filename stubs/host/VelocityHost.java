// Host example on the Velocity API stand-in and the stand-in proxy (StandInVelocity): does the proxy's part and no more.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.velocitypowered.api.event.player.ServerConnectedEvent;
import com.velocitypowered.api.event.player.ServerPreConnectEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.event.proxy.ProxyShutdownEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.PluginDescription;
import com.velocitypowered.api.plugin.meta.PluginDependency;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.RegisteredServer;

/**
 * Loads the class that velocity-plugin.json names (it must carry @Plugin), makes it with the proxy, a logger and
 * its data folder (plugins folder / id), registers it as a listener and fires ProxyInitializeEvent, then reads lines
 * from standard input: "connect NAME SERVER [IP]" sends a player to a server (joining the proxy first if they are
 * not on it) through the connect events, and any other line goes to the proxy's command manager as a console
 * command. At the end of the input it fires ProxyShutdownEvent.
 */
public final class VelocityHost {
   private final StandInVelocity proxy;
   private final Object plugin;

   public VelocityHost(File pluginsFolder, List<String> servers) throws Exception {
      this.proxy = new StandInVelocity(servers);
      Map<?, ?> json;
      try (InputStream in = VelocityHost.class.getClassLoader().getResourceAsStream("velocity-plugin.json")) {
         json = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
      }
      String id = (String) json.get("id");
      Class<?> main = Class.forName((String) json.get("main"));
      if (!main.isAnnotationPresent(Plugin.class)) {
         throw new IllegalStateException(main + " is no @Plugin class");
      }
      Path dataDirectory = new File(pluginsFolder, id).toPath();
      this.plugin = main.getConstructor(ProxyServer.class, Logger.class, Path.class)
            .newInstance(this.proxy, Logger.getLogger(id), dataDirectory);
      PluginDescription description = new PluginDescription() {
         @Override
         public String getId() {
            return id;
         }

         @Override
         public Collection<PluginDependency> getDependencies() {
            return Collections.emptyList();
         }
      };
      this.proxy.addPlugin(() -> description);
      this.proxy.getEventManager().register(this.plugin, this.plugin);
      this.proxy.getEventManager().fire(new ProxyInitializeEvent()).join();
   }

   public StandInVelocity getProxy() {
      return this.proxy;
   }

   public Object getPlugin() {
      return this.plugin;
   }

   /** Does what one input line asks. */
   public void handle(String line) {
      String[] words = line.trim().split(" +");
      if (words[0].isEmpty()) {
         return;
      }
      if (words[0].equals("connect") && words.length >= 3) {
         System.out.println(this.connect(words[1], words[2], words.length > 3 ? words[3] : "127.0.0.1"));
      } else if (!this.proxy.getCommandManager().execute(this.proxy.getConsoleCommandSource(), line.trim())) {
         System.out.println("Unknown command: " + words[0]);
      }
   }

   /** A player asks to go to a server; says where they ended up. */
   public String connect(String name, String serverName, String ip) {
      RegisteredServer target = this.proxy.getServer(serverName).orElse(null);
      if (target == null) {
         return "No server " + serverName;
      }
      StandInVelocity.StandInPlayer player = this.proxy.getPlayer(name);
      boolean joining = player == null;
      if (joining) {
         UUID uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
         player = this.proxy.join(name, uuid, new InetSocketAddress(ip, 25565));
      }
      ServerPreConnectEvent event = this.proxy.getEventManager().fire(new ServerPreConnectEvent(player, target)).join();
      if (!player.isConnected()) {
         return name + " was disconnected: " + player.getKickMessage();
      }
      RegisteredServer reached = event.getResult().getServer();
      if (reached == null) {
         if (joining) {
            player.disconnect(net.kyori.adventure.text.Component.text("No server to go to"));
            return name + " was refused " + serverName;
         }
         return name + " stays on " + player.getCurrentServer().get().getServerInfo().getName();
      }
      player.moveTo(reached);
      this.proxy.getEventManager().fire(new ServerConnectedEvent(player, reached)).join();
      return name + " connected to " + reached.getServerInfo().getName();
   }

   public void stop() {
      this.proxy.getEventManager().fire(new ProxyShutdownEvent()).join();
      this.proxy.shutdown();
   }

   public static void main(String[] args) throws Exception {
      List<String> servers = args.length > 1 ? Arrays.asList(args).subList(1, args.length) : Arrays.asList("lobby", "game");
      VelocityHost host = new VelocityHost(new File(args.length > 0 ? args[0] : "run/plugins"), servers);
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
      for (String line = in.readLine(); line != null; line = in.readLine()) {
         host.handle(line);
      }
      host.stop();
   }
}
