package welsara;

/** A clock: the current time and differences between times. */
interface TimeSource {
   long currentTime();

   long elapsedMillis(long since);

   long differenceMillis(long a, long b);

   long elapsedNanos(long since);

   long differenceNanos(long a, long b);

   long sum(long a, long b);
}
