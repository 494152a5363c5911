/*
 * Access to configuration values by key, with typed getters that take a fallback value, tests for
 * whether a key exists or is blank, and listings of entries, either shallow or deep.
 */
package welsara;

import java.util.Collection;
import java.util.List;

interface ConfigReader {
    boolean containsKey(String key);

    String getString(String key, String defaultValue);

    ConfigFile getEntry(String key, Object value);

    boolean isBlank(String key);

    int getInt(String key, int defaultValue);

    Collection listEntries(boolean deep);

    String getStringValue(String key);

    List getList(String key);

    Object getObject(String key);

    long getLong(String key, long defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    boolean isDefined(String key);
}
