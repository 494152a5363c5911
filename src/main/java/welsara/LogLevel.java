package welsara;

/** The levels of the core module's log (ErrorLogger.log(byte, text)). */
final class LogLevel {
   static final byte VERBOSE = 10;

   private LogLevel() {
   }
}
