package welsara;

/**
 * The schema version of this build: what the database module records, and takes for a database
 * that has none recorded. It is above the versions whose upgrade steps are gated (680 and below).
 */
final class ServerIdentity {
   private static final int VERSION = 681;

   public static String current() {
      return String.valueOf(VERSION);
   }
}
