package welsara;

/**
 * The work of an admin subcommand whose code is missing from this build (only its name and its arguments
 * are known): run, it says so.
 */
abstract class MissingTask implements Runnable {
   @Override
   public void run() {
      throw new UnsupportedOperationException(this.getClass().getSimpleName() + " is missing from this build");
   }
}
