package welsara;

import com.google.gson.Gson;

/** JSON text of values, written with Gson. */
final class JsonValue {
   private static final Gson GSON = new Gson();

   static String toJsonString(Object value) {
      return GSON.toJson(value);
   }

   /** Appends the text as the inside of a JSON string. */
   static void escape(String text, StringBuffer buffer) {
      String quoted = GSON.toJson(text);
      buffer.append(quoted, 1, quoted.length() - 1);
   }
}
