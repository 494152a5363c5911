package welsara;

/** A duration in milliseconds as text, in the units DurationParser reads ("1d 2h 3m 4s"). */
final class Durations {
   static final Durations instance = new Durations();
   private static final long[] UNITS = {86400000L, 3600000L, 60000L, 1000L};
   private static final String[] NAMES = {"d", "h", "m", "s"};

   private Durations() {
   }

   public String format(long millis) {
      StringBuilder text = new StringBuilder();
      long rest = Math.max(millis, 0L);
      for (int index = 0; index < UNITS.length; ++index) {
         long count = rest / UNITS[index];
         rest %= UNITS[index];
         if (count > 0L) {
            text.append(text.length() > 0 ? " " : "").append(count).append(NAMES[index]);
         }
      }
      return text.length() > 0 ? text.toString() : "0s";
   }
}
