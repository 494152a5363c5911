/*
 * Wraps a Callable as a Future that reports itself done and never cancelled, and runs the callable
 * again in the calling thread on every untimed get(). Nothing is computed or cached ahead of time,
 * and cancel has no effect.
 */
package welsara;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class CallableFuture implements Future {
   protected final Callable callable;

   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      return false;
   }

   @Override
   public boolean isCancelled() {
      return false;
   }

   @Override
   public boolean isDone() {
      return true;
   }

   @Override
   public Object get() {
      try {
         // Any exception from the callable, checked ones included, propagates as it is rather than
         // wrapped in an ExecutionException.
         return this.callable.call();
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public Object get(long timeout, @NotNull TimeUnit unit) {
      SqlFailure.fail();
      throw null;
   }

   CallableFuture(Callable callable) {
      this.callable = callable;
   }

   // Rethrows the throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
