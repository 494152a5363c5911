// Host example on the served BungeeCord API and the stand-in proxy (StandInProxy): does the proxy's part and no more.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

/**
 * Loads the class that bungee.yml names, hands it its description and the proxy (as the proxy's plug-in class
 * loader does), enables it, then reads lines from standard input: "connect NAME SERVER [IP]" sends a player to a
 * server (joining the proxy first if they are not on it) through the connect events, and any other line goes to
 * the proxy's command dispatch as a console command. At the end of the input the plug-in is disabled.
 */
public final class BungeeHost {
   private final StandInProxy proxy;
   private final Plugin plugin;

   public BungeeHost(File pluginsFolder, List<String> servers) throws Exception {
      this.proxy = new StandInProxy(pluginsFolder, servers);
      if (ProxyServer.getInstance() == null) {
         // the API takes one proxy a run; a later stand-in proxy in the same run shares the first one's log
         ProxyServer.setInstance(this.proxy);
      }
      PluginDescription description;
      try (InputStream yml = BungeeHost.class.getClassLoader().getResourceAsStream("bungee.yml")) {
         description = new Yaml(new Constructor(PluginDescription.class, new LoaderOptions())).load(yml);
      }
      // Not loaded by the proxy's plug-in class loader: the API's initialization constructor, then its init
      this.plugin = (Plugin) Class.forName(description.getMain()).getConstructor(ProxyServer.class, PluginDescription.class)
            .newInstance(this.proxy, description);
      Method init = Plugin.class.getDeclaredMethod("init", ProxyServer.class, PluginDescription.class);
      init.setAccessible(true);
      init.invoke(this.plugin, this.proxy, description);
      this.plugin.onLoad();
      this.plugin.onEnable();
   }

   public StandInProxy getProxy() {
      return this.proxy;
   }

   public Plugin getPlugin() {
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
      } else if (!this.proxy.getPluginManager().dispatchCommand(this.proxy.getConsole(), line.trim())) {
         System.out.println("Unknown command: " + words[0]);
      }
   }

   /** A player asks to go to a server; says where they ended up. */
   public String connect(String name, String serverName, String ip) {
      ServerInfo target = this.proxy.getServerInfo(serverName);
      if (target == null) {
         return "No server " + serverName;
      }
      ProxiedPlayer player = this.proxy.getPlayer(name);
      boolean joining = player == null;
      if (joining) {
         UUID uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
         player = this.proxy.join(name, uuid, new InetSocketAddress(ip, 25565));
      }
      ServerConnectEvent event = new ServerConnectEvent(player, target,
            joining ? ServerConnectEvent.Reason.JOIN_PROXY : ServerConnectEvent.Reason.COMMAND);
      this.proxy.getPluginManager().callEvent(event);
      if (!player.isConnected()) {
         return name + " was disconnected: " + this.proxy.kickMessage(player);
      }
      if (event.isCancelled()) {
         if (joining) {
            player.disconnect("No server to go to");
            return name + " was refused " + serverName;
         }
         return name + " stays on " + player.getServer().getInfo().getName();
      }
      ServerInfo reached = event.getTarget();
      this.proxy.getPluginManager().callEvent(new ServerConnectedEvent(player, this.proxy.moveTo(player, reached)));
      return name + " connected to " + reached.getName();
   }

   public void stop() {
      this.plugin.onDisable();
      this.proxy.shutdown();
   }

   public static void main(String[] args) throws Exception {
      List<String> servers = args.length > 1 ? Arrays.asList(args).subList(1, args.length) : Arrays.asList("lobby", "game");
      BungeeHost host = new BungeeHost(new File(args.length > 0 ? args[0] : "run/plugins"), servers);
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
      for (String line = in.readLine(); line != null; line = in.readLine()) {
         host.handle(line);
      }
      host.stop();
   }
}
