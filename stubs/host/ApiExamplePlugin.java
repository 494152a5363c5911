// Example plug-in on the Bukkit stand-in: a second plug-in on the same host that uses welsara's public API.
package host;

import org.bukkit.plugin.java.JavaPlugin;

import welsara.api.Database;
import welsara.api.Events;

/** Load it after welsara: on enable it registers a listener, tries a second registration, unregisters it and reaches the database API. */
public final class ApiExamplePlugin extends JavaPlugin {
   public IllegalArgumentException refused;
   public Database database;

   @Override
   public void onEnable() {
      Events events = Events.get();
      Events.Listener listener = new Events.Listener() {
      };
      events.register(listener);
      try {
         events.register(listener);
      } catch (IllegalArgumentException e) {
         this.refused = e;
         this.getLogger().info("second registration refused: " + e);
      }
      events.unregister(listener);
      this.database = Database.get();
      this.getLogger().info("database API: " + this.database);
   }
}
