package welsara;

import java.util.UUID;

/** A uuid as 32 hex digits, without dashes. */
final class UuidFormatter {
   static final UuidFormatter INSTANCE = new UuidFormatter();

   public String format(UUID uuid) {
      return uuid.toString().replace("-", "");
   }

   /** A uuid given as text (with or without dashes) in its usual form, with dashes. */
   public String format(String uuid) {
      String digits = uuid.replace("-", "");
      return UUID.fromString(digits.replaceFirst("(.{8})(.{4})(.{4})(.{4})(.{12})", "$1-$2-$3-$4-$5")).toString();
   }
}
