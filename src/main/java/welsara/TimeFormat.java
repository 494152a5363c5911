package welsara;

final class TimeFormat {
   /** Milliseconds as the log shows them. */
   public static String format(double millis) {
      return String.valueOf(millis);
   }
}
