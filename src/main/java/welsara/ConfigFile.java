package welsara;

import java.io.InputStream;
import java.net.URL;

import net.md_5.bungee.config.Configuration;

/** A YAML config file of the data folder (or a bundled resource), read into memory. */
interface ConfigFile extends Settings {
   /** Hidden strings stay hidden: hands its payload back as it is. */
   static String decode(String payload, int key) {
      return payload;
   }

   /** The bundled resource of this name, read as the defaults of another file; empty when there is no such file. */
   static ConfigFile loadDefaults(String name) throws java.io.IOException {
      URL url = ConfigFile.class.getClassLoader().getResource(name);
      if (url == null || url.getPath().endsWith("/")) {
         return new ConfigFileImpl(null, new Configuration());
      }
      try (InputStream in = url.openStream()) {
         return new ConfigFileImpl(null, ConfigFileImpl.YAML.load(in));
      }
   }

   /** (Re)reads the file; the error when it could not be read (kept as getError), else null. */
   Throwable load();

   Throwable getError();

   default Throwable getLastError() {
      return this.getError();
   }

   void setDefaults(ConfigFile defaults);

   /** This file once read; throws what reading it failed with. */
   ConfigFile getConfigFile() throws Exception;

   default Settings toSettings() throws Exception {
      return this.getConfigFile();
   }
}
