package welsara;

import java.io.InputStream;

/** A YAML config file of the data folder (or a bundled resource), read into memory. */
interface ConfigFile extends Settings {
   /** Hidden strings stay hidden: hands its payload back as it is. */
   static String decode(String payload, int key) {
      return payload;
   }

   /** The bundled resource of this name, read as the defaults of another file; empty when there is none. */
   static ConfigFile loadDefaults(String name) {
      InputStream in = ConfigFile.class.getClassLoader().getResourceAsStream(name);
      return new ConfigFileImpl(null, in == null ? new net.md_5.bungee.config.Configuration() : ConfigFileImpl.YAML.load(in));
   }

   /** (Re)reads the file; the error when it could not be read (kept as getError), else null. */
   Throwable load();

   Throwable getError();

   void setDefaults(ConfigFile defaults);

   /** This file once read; throws what reading it failed with. */
   ConfigFile getConfigFile() throws Exception;

   default Settings toSettings() throws Exception {
      return this.getConfigFile();
   }
}
