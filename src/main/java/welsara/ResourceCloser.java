/*
 * Closes a resource at the end of a try block without masking the error that ended it. With no
 * pending error, a close failure propagates; otherwise it is added as suppressed to the pending
 * one. A null resource is ignored.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

final class ResourceCloser {
   public static final void closeSuppressed(@Nullable AutoCloseable closeable, @Nullable Throwable cause) {
      try {
         if (closeable == null) {
            return;
         }

         if (cause == null) {
            closeable.close();
         } else {
            try {
               closeable.close();
            } catch (Throwable closeError) {
               ThrowableUtils.addSuppressed(cause, closeError);
            }
         }
      } catch (Throwable thrown) {
         // Checked exceptions from close pass through undeclared and unwrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Behaves exactly like closeSuppressed under a second name.
    */
   public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
      closeSuppressed(closeable, cause);
   }
}
