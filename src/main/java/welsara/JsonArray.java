package welsara;

import java.util.ArrayList;

/** A JSON array; toString gives its JSON text. */
class JsonArray extends ArrayList {
   @Override
   public String toString() {
      return JsonValue.toJsonString(this);
   }
}
