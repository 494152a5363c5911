package welsara;

final class StageRunner {
   /** Runs the check; a message that is no valid format throws the format exception. */
   static void run(Stage stage, long time, boolean quiet, int mask, Object marker) {
      String.format(Message.FORMAT.toString(), time);
   }
}
