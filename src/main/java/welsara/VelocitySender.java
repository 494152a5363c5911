/*
 * Adapts a Velocity CommandSource to the plug-in's TemplateArgs sender. Each query checks whether
 * the source is a Player and, if so, reads the player's name, id, address or current server from
 * it. For any other source, such as the console, the name is "CONSOLE" and the other queries give
 * null. Plain messages go out as Adventure components through LegacyComponents, and JSON goes out
 * through the Gson serializer.
 */
package welsara;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.Player;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;

/** The console or a player of a Velocity proxy. */
final class VelocitySender extends TemplateArgs {
   private final CommandSource source;

   VelocitySender(CommandSource source) {
      this.source = source;
   }

   @Override
   public Object getHandle() {
      return this.source;
   }

   @Override
   public String getName() {
      return this.source instanceof Player ? ((Player) this.source).getUsername() : "CONSOLE";
   }

   @Override
   public String getUuid() {
      return this.source instanceof Player ? ((Player) this.source).getUniqueId().toString() : null;
   }

   @Override
   public String getIp() {
      return this.source instanceof Player ? ((Player) this.source).getRemoteAddress().getAddress().getHostAddress() : null;
   }

   @Override
   public String getServerName() {
      if (!(this.source instanceof Player)) {
         return null;
      }
      // getCurrentServer is an Optional: a player who is not on any backend server has none, and
      // the map then yields null instead of a name.
      return ((Player) this.source).getCurrentServer().map(server -> server.getServerInfo().getName()).orElse(null);
   }

   @Override
   public boolean hasPermission(String permission) {
      return this.source.hasPermission(permission);
   }

   @Override
   public void sendMessage(String message) {
      this.source.sendMessage(LegacyComponents.instance.deserialize(message));
   }

   /** The proxy shows components: the JSON goes through Adventure, which a Velocity proxy has. */
   @Override
   public void sendJson(String json) {
      this.source.sendMessage(GsonComponentSerializer.gson().deserialize(json));
   }
}
