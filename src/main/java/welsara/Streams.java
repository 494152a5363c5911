/*
 * closeFinally and closeSafely both pass the closeable and its cause to
 * ResourceCloser.closeSuppressed, and addSuppressed attaches one exception to another.
 */
package welsara;

/** Closing of resources; the work is done by ResourceCloser. */
class Streams {
   public static void closeFinally(AutoCloseable closeable, Throwable cause) {
      ResourceCloser.closeSuppressed(closeable, cause);
   }

   public static void closeSafely(AutoCloseable closeable, Throwable cause) {
      ResourceCloser.closeSuppressed(closeable, cause);
   }

   public static void addSuppressed(Throwable target, Throwable exception) {
      // Throwable.addSuppressed throws IllegalArgumentException when an exception is given to
      // itself, so that case is skipped.
      if (target != exception) {
         target.addSuppressed(exception);
      }
   }
}
