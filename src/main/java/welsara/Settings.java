package welsara;

/** The settings of a loaded config file, as Config reads them. */
interface Settings extends ConfigSection {
   /** Writes the settings back to their file. */
   void save() throws java.io.IOException;

   default boolean getFlag(String path) {
      return this.getBoolean(path, false);
   }
}
