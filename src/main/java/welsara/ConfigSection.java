/*
 * Reads a config section by path: abstract lookups give keys, sub-sections, typed values with
 * defaults and writes. Default methods forward to them under other names, and isBlank is built on
 * the two-argument string lookup.
 */
package welsara;

import java.util.Collection;
import java.util.List;

/** A section of a loaded config file; ConfigReader is the same thing under other names. */
interface ConfigSection extends ConfigReader {
   Collection getKeys(boolean deep);

   ConfigSection getSection(String path);

   ConfigFile set(String path, Object value);

   Object get(String path);

   int getInt(String path, int def);

   long getLong(String path, long def);

   boolean contains(String path);

   boolean getBoolean(String path, boolean def);

   String getString(String path);

   String getString(String path, String def);

   List getList(String path);

   default boolean containsKey(String key) {
      return this.contains(key);
   }

   default ConfigFile getEntry(String key, Object value) {
      return this.set(key, value);
   }

   default Collection listEntries(boolean deep) {
      return this.getKeys(deep);
   }

   default String getStringValue(String key) {
      return this.getString(key);
   }

   default Object getObject(String key) {
      return this.get(key);
   }

   default boolean isDefined(String key) {
      return this.contains(key);
   }

   /**
    * A missing key gets null from the lookup, so it counts as blank, as does text of only
    * whitespace such as "  ".
    */
   default boolean isBlank(String key) {
      String value = this.getString(key, null);
      return value == null || value.isBlank();
   }
}
