/*
 * Holds a YAML file's contents as a ConfigView over a BungeeCord Configuration, and every getter
 * and setter forwards to that view. load and setDefaults replace the view. load reads the file on
 * top of the defaults node, or, when the file is absent, builds an empty node backed by the
 * defaults. A failure is kept in error instead of being thrown, and getConfigFile rethrows it.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/** A YAML file read with the BungeeCord config reader; a file that does not exist reads as empty. */
final class ConfigFileImpl implements ConfigFile {
   static final ConfigurationProvider YAML = ConfigurationProvider.getProvider(YamlConfiguration.class);
   private final File file;
   private Configuration defaults;
   private ConfigView root;
   private Throwable error;

   ConfigFileImpl(File file, Configuration root) {
      this.file = file;
      this.root = new ConfigView(this, root);
   }

   ConfigFileImpl(File file) {
      // The first read happens here, before any defaults are set, so its values have no fallbacks
      // until setDefaults or a later load.
      this(file, new Configuration());
      this.load();
   }

   @Override
   public Throwable load() {
      try {
         this.root = new ConfigView(this, this.file.exists() ? YAML.load(this.file, this.defaults) : new Configuration(this.defaults));
         this.error = null;
      } catch (Exception | LinkageError e) {
         // The view from the last successful read stays in place.
         this.error = e;
      }
      return this.error;
   }

   @Override
   public Throwable getError() {
      return this.error;
   }

   @Override
   public ConfigFile getConfigFile() throws Exception {
      if (this.error instanceof Exception) {
         throw (Exception) this.error;
      } else if (this.error != null) {
         // An Error is wrapped in an IOException because this method declares only Exception.
         throw new IOException(this.error);
      }
      return this;
   }

   @Override
   public void setDefaults(ConfigFile defaults) {
      // The other file must be a ConfigFileImpl, or this cast throws ClassCastException.
      this.defaults = ((ConfigFileImpl) defaults).root.getNode();
      Configuration node = new Configuration(this.defaults);
      // Only top-level keys are copied, each with its whole value, sections included. Keys absent
      // from the new node fall back to the defaults.
      for (Object key : this.root.getKeys(false)) {
         node.set((String) key, this.root.get((String) key));
      }
      this.root = new ConfigView(this, node);
   }

   @Override
   public void save() throws IOException {
      YAML.save(this.root.getNode(), this.file);
   }

   @Override
   public Collection getKeys(boolean deep) {
      return this.root.getKeys(deep);
   }

   @Override
   public ConfigSection getSection(String path) {
      return this.root.getSection(path);
   }

   @Override
   public ConfigFile set(String path, Object value) {
      return this.root.set(path, value);
   }

   @Override
   public Object get(String path) {
      return this.root.get(path);
   }

   @Override
   public int getInt(String path, int def) {
      return this.root.getInt(path, def);
   }

   @Override
   public long getLong(String path, long def) {
      return this.root.getLong(path, def);
   }

   @Override
   public boolean contains(String path) {
      return this.root.contains(path);
   }

   @Override
   public boolean getBoolean(String path, boolean def) {
      return this.root.getBoolean(path, def);
   }

   @Override
   public String getString(String path) {
      return this.root.getString(path);
   }

   @Override
   public String getString(String path, String def) {
      return this.root.getString(path, def);
   }

   @Override
   public List getList(String path) {
      return this.root.getList(path);
   }

   @Override
   public String toString() {
      // Prints null for a config read from a bundled resource, whose file is null.
      return String.valueOf(this.file);
   }
}
