/*
 * Converts JSON text into plain Java values by recursing over Gson's tree: objects become JsonMap,
 * arrays JsonArray, and JSON null becomes Java null. A number written with a dot or an exponent
 * becomes a Double and any other a Long, so "3" gives 3L while "3.0" and "1e2" give doubles.
 */
package welsara;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Reads JSON text (read with Gson) into JsonMap objects, JsonArray arrays, strings, numbers and booleans. */
class MapParser {
   public Object parse(String json) {
      return toValue(new JsonParser().parse(json));
   }

   private static Object toValue(JsonElement element) {
      if (element.isJsonObject()) {
         JsonMap map = new JsonMap();
         for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
         }
         return map;
      } else if (element.isJsonArray()) {
         JsonArray array = new JsonArray();
         for (JsonElement item : element.getAsJsonArray()) {
            array.add(toValue(item));
         }
         return array;
      } else if (element.isJsonNull()) {
         return null;
      } else if (element.getAsJsonPrimitive().isNumber()) {
         String number = element.getAsString();
         return number.contains(".") || number.contains("e") || number.contains("E") ? (Object) element.getAsDouble() : (Object) element.getAsLong();
      }
      // Any remaining primitive is either a boolean or a string.
      return element.getAsJsonPrimitive().isBoolean() ? (Object) element.getAsBoolean() : element.getAsString();
   }
}
