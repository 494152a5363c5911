package welsara;

/** The number the settings make for this server (Config.getServerHash), kept as a value of its own. */
final class ServerHash {
   private final long value;

   ServerHash(long value) {
      this.value = value;
   }
}
