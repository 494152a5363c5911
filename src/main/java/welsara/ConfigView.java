/*
 * Wraps a BungeeCord Configuration node as a ConfigSection, passing reads and writes straight to
 * it while keeping the owning ConfigFileImpl. Setters return that owner so calls can be chained on
 * the file. getSection wraps child nodes in new views that share the same owner, and deep key
 * listing recurses through those views.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.md_5.bungee.config.Configuration;

class ConfigView implements ConfigSection {
   /**
    * Returned from set, so chained calls act on the whole file rather than on this section.
    */
   private final ConfigFileImpl owner;
   /**
    * May be null; getKeys treats null as having no keys, while the other methods call it directly.
    */
   private final Configuration config;

   public ConfigView(ConfigFileImpl owner, Configuration config) {
      this.owner = owner;
      this.config = config;
   }

   @Override
   public Collection getKeys(boolean deep) {
      Configuration node = this.config;
      if (node == null) {
         return Collections.emptyList();
      } else if (!deep) {
         return node.getKeys();
      } else {
         // the keys of the nested sections too, each by its full path
         List keys = new ArrayList();
         // Recurses through getSection, e.g. a key db holding host and port yields db, db.host and
         // db.port.
         for (String key : node.getKeys()) {
            keys.add(key);
            // Only values that are themselves Configuration nodes are descended into; lists and
            // scalars add just their own key.
            if (node.get(key) instanceof Configuration) {
               for (Object nested : this.getSection(key).getKeys(true)) {
                  keys.add(key + '.' + nested);
               }
            }
         }
         return keys;
      }
   }

   final Configuration getNode() {
      return this.config;
   }

   @Override
   public ConfigSection getSection(String path) {
      // The child view shares this view's owner, so set on it still returns the file.
      return new ConfigView(this.owner, this.config.getSection(path));
   }

   @Override
   public ConfigFile set(String path, Object value) {
      // Writes into the in-memory node; no saving happens in this method.
      this.config.set(path, value);
      return this.owner;
   }

   @Override
   public Object get(String path) {
      return this.config.get(path);
   }

   @Override
   public int getInt(String path, int def) {
      // The getters that take a default return def whenever BungeeCord's Configuration finds no
      // usable value at the path.
      return this.config.getInt(path, def);
   }

   @Override
   public long getLong(String path, long def) {
      return this.config.getLong(path, def);
   }

   @Override
   public boolean contains(String path) {
      return this.config.contains(path);
   }

   @Override
   public boolean getBoolean(String path, boolean def) {
      return this.config.getBoolean(path, def);
   }

   @Override
   public String getString(String path) {
      return this.config.getString(path);
   }

   @Override
   public String getString(String path, String def) {
      return this.config.getString(path, def);
   }

   @Override
   public List getList(String path) {
      return this.config.getList(path);
   }
}
