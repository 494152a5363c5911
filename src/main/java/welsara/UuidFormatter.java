package welsara;

import java.util.UUID;

/** A uuid as 32 hex digits, without dashes. */
final class UuidFormatter {
   static final UuidFormatter INSTANCE = new UuidFormatter();

   public String format(UUID uuid) {
      return uuid.toString().replace("-", "");
   }
}
