// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads, enables and disables plugins, and runs @EventHandler methods of registered listeners. */
public class PluginManager {
   private final Server server;
   private final File pluginsFolder;
   private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
   private final List<Handler> handlers = new CopyOnWriteArrayList<>();

   /** Data folders of loaded plugins are pluginsFolder/&lt;name&gt;. */
   public PluginManager(Server server, File pluginsFolder) {
      this.server = server;
      this.pluginsFolder = pluginsFolder;
   }

   /** Reads plugin.yml from the jar, loads its main class in a new class loader, inits it and runs onLoad. */
   public Plugin loadPlugin(File jar) throws IOException, ReflectiveOperationException {
      PluginDescriptionFile description;
      try (JarFile file = new JarFile(jar)) {
         ZipEntry entry = file.getEntry("plugin.yml");
         if (entry == null) {
            throw new IOException(jar + " holds no plugin.yml");
         }
         try (InputStream in = file.getInputStream(entry)) {
            description = new PluginDescriptionFile(in);
         }
      }
      ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, PluginManager.class.getClassLoader());
      return this.loadPlugin(description, loader);
   }

   /** Loads the description's main class from the given loader (e.g. the host's own class path). */
   public Plugin loadPlugin(PluginDescriptionFile description, ClassLoader loader) throws ReflectiveOperationException {
      JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
      plugin.init(this.server, description, new File(this.pluginsFolder, description.getName()));
      this.plugins.add(plugin);
      plugin.onLoad();
      return plugin;
   }

   public Plugin getPlugin(String name) {
      for (Plugin plugin : this.plugins) {
         if (plugin.getDescription().getName().equals(name)) {
            return plugin;
         }
      }
      return null;
   }

   public Plugin[] getPlugins() {
      return this.plugins.toArray(new Plugin[0]);
   }

   public void enablePlugin(Plugin plugin) {
      ((JavaPlugin) plugin).setEnabled(true);
   }

   /** Removes the plugin's listeners, then runs onDisable. */
   public void disablePlugin(Plugin plugin) {
      // This stub removes the listeners before onDisable runs and cancels none of the plugin's
      // scheduled tasks, whereas Bukkit runs onDisable first and then also cancels those tasks.
      this.handlers.removeIf(handler -> handler.plugin == plugin);
      ((JavaPlugin) plugin).setEnabled(false);
   }

   public void registerEvents(Listener listener, Plugin plugin) {
      // This stub does not check that the plugin is enabled, unlike Bukkit, which throws
      // IllegalPluginAccessException for a disabled plugin.
      Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
      methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
      for (Method method : methods) {
         EventHandler annotation = method.getAnnotation(EventHandler.class);
         if (annotation == null || method.isBridge()) {
            continue;
         }
         if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
            plugin.getLogger().warning("Skipped @EventHandler " + method + ": it must take one Event");
            continue;
         }
         method.setAccessible(true);
         this.handlers.add(new Handler(listener, plugin, method, annotation.priority(), annotation.ignoreCancelled()));
      }
   }

   public void unregisterEvents(Listener listener) {
      this.handlers.removeIf(handler -> handler.listener == listener);
   }

   /** Runs every handler whose parameter accepts the event, LOWEST priority first; a failing handler is logged. */
   public void callEvent(Event event) {
      List<Handler> matching = new ArrayList<>();
      for (Handler handler : this.handlers) {
         // This stub matches handlers by isInstance, so a handler taking a supertype receives
         // every subtype, whereas Bukkit binds each handler to the HandlerList of its declared
         // event class.
         if (handler.method.getParameterTypes()[0].isInstance(event)) {
            matching.add(handler);
         }
      }
      matching.sort(Comparator.comparing(handler -> handler.priority));
      for (Handler handler : matching) {
         if (handler.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
            continue;
         }
         try {
            handler.method.invoke(handler.listener, event);
         } catch (InvocationTargetException thrown) {
            handler.plugin.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.method, thrown.getCause());
         } catch (IllegalAccessException thrown) {
            throw new IllegalStateException(thrown);
         }
      }
   }

   private static final class Handler {
      final Listener listener;
      final Plugin plugin;
      final Method method;
      final EventPriority priority;
      final boolean ignoreCancelled;

      Handler(Listener listener, Plugin plugin, Method method, EventPriority priority, boolean ignoreCancelled) {
         this.listener = listener;
         this.plugin = plugin;
         this.method = method;
         this.priority = priority;
         this.ignoreCancelled = ignoreCancelled;
      }
   }
}
