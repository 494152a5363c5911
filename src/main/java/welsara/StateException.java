package welsara;

/** An error of the plug-in's state (used while it stops). */
class StateException extends RuntimeException {
   StateException(String message) {
      super(message);
   }
}
