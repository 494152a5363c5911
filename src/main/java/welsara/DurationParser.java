package welsara;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads a duration of the config, like "1d 12h", "90s" or "1.5w", as milliseconds; a bare number is milliseconds. */
final class DurationParser {
   static final DurationParser INSTANCE = new DurationParser();
   private static final Pattern PART = Pattern.compile("\\G\\s*(-?\\d+(?:\\.\\d+)?)(ms|mo|[smhdwy])?");

   private DurationParser() {
   }

   /** The duration in milliseconds, or the fallback when the text is not a duration. */
   public double parse(String text, double fallback) {
      String duration = text.trim().toLowerCase(Locale.ENGLISH);
      Matcher part = PART.matcher(duration);
      double total = 0;
      int end = 0;
      while (part.find()) {
         total += Double.parseDouble(part.group(1)) * unitMillis(part.group(2));
         end = part.end();
      }
      return end > 0 && end == duration.length() ? total : fallback;
   }

   public long parse(String text, long fallback) {
      return (long) this.parse(text, (double) fallback);
   }

   private static double unitMillis(String unit) {
      switch (unit == null ? "ms" : unit) {
         case "s": return 1000.0;
         case "m": return 60000.0;
         case "h": return 3600000.0;
         case "d": return 86400000.0;
         case "w": return 604800000.0;
         case "mo": return 2592000000.0;
         case "y": return 31536000000.0;
         default: return 1.0;
      }
   }
}
