/*
 * A HashMap that renders itself as a JSON object. toString and getValue both call mapToJson, which
 * writes each entry as a quoted, escaped key followed by the value's JSON text from JsonValue.
 */
package welsara;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonMap extends HashMap implements Map, StringSupplier, JsonStreamable {
   private static final long serialVersionUID = -503443796854799292L;

   public JsonMap() {
   }

   public static final String mapToJson(Map map) {
      if (map == null) {
         // A null map yields the JSON literal null rather than an empty object.
         return "null";
      } else {
         StringBuffer buffer = new StringBuffer();
         boolean first = true;
         Iterator iterator = map.entrySet().iterator();
         buffer.append('{');

         while(iterator.hasNext()) {
            // A comma goes before every entry except the first, so an empty map gives {}.
            if (first) {
               first = false;
            } else {
               buffer.append(',');
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            // Keys pass through String.valueOf, so a null key becomes the text null and other keys
            // use their toString; entries follow the map's iteration order.
            appendEntry(String.valueOf(entry.getKey()), entry.getValue(), buffer);
         }

         buffer.append('}');
         return buffer.toString();
      }
   }

   public String getValue() {
      return mapToJson(this);
   }

   private static final String appendEntry(String key, Object value, StringBuffer buffer) {
      buffer.append('"');
      if (key == null) {
         buffer.append("null");
      } else {
         JsonValue.escape(key, buffer);
      }

      buffer.append('"').append(':');
      buffer.append(JsonValue.toJsonString(value));
      // mapToJson ignores this return value and reads the shared buffer instead.
      return buffer.toString();
   }

   public String toString() {
      return this.getValue();
   }
}
