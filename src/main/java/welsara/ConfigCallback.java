package welsara;

/** The hook a Config registers on the core module. */
final class ConfigCallback implements Callback {
   final Config config;

   ConfigCallback(Config config) {
      this.config = config;
   }
}
