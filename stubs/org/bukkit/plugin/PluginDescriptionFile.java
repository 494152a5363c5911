// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** The keys of a plugin.yml: name, version, main, depend, softdepend. */
public final class PluginDescriptionFile {
   private final String name;
   private final String version;
   private final String main;
   private final List<String> depend;
   private final List<String> softDepend;

   public PluginDescriptionFile(String name, String version, String main) {
      this(name, version, main, Collections.emptyList(), Collections.emptyList());
   }

   public PluginDescriptionFile(String name, String version, String main, List<String> depend, List<String> softDepend) {
      this.name = name;
      this.version = version;
      this.main = main;
      this.depend = Collections.unmodifiableList(new ArrayList<>(depend));
      this.softDepend = Collections.unmodifiableList(new ArrayList<>(softDepend));
   }

   /** Reads a plugin.yml; name and main are required. The stream is not closed. */
   public PluginDescriptionFile(InputStream pluginYml) {
      this(read(pluginYml));
   }

   private PluginDescriptionFile(Map<?, ?> map) {
      // Unlike Bukkit, which rejects a plugin.yml without a version, this stub accepts one and
      // leaves version null.
      this(required(map, "name"), map.get("version") == null ? null : String.valueOf(map.get("version")),
            required(map, "main"), list(map.get("depend")), list(map.get("softdepend")));
   }

   private static Map<?, ?> read(InputStream in) {
      Object root = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
      if (!(root instanceof Map)) {
         throw new IllegalArgumentException("plugin.yml is not a mapping");
      }
      return (Map<?, ?>) root;
   }

   private static String required(Map<?, ?> map, String key) {
      Object value = map.get(key);
      if (value == null) {
         // This stub throws IllegalArgumentException for a missing key or a non-mapping root,
         // where Bukkit throws InvalidDescriptionException.
         throw new IllegalArgumentException("plugin.yml lacks '" + key + "'");
      }
      return String.valueOf(value);
   }

   private static List<String> list(Object value) {
      List<String> out = new ArrayList<>();
      if (value instanceof List) {
         for (Object element : (List<?>) value) {
            out.add(String.valueOf(element));
         }
      } else if (value != null) {
         out.add(String.valueOf(value));
      }
      return out;
   }

   public String getName() {
      return this.name;
   }

   public String getVersion() {
      return this.version;
   }

   public String getMain() {
      return this.main;
   }

   public List<String> getDepend() {
      return this.depend;
   }

   public List<String> getSoftDepend() {
      return this.softDepend;
   }
}
