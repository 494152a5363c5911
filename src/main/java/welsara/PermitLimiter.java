/*
 * Limits access with a fair semaphore of 10000 permits: acquire takes one permit, release returns
 * one, and acquireAll drains every permit so later acquire calls wait until releaseAll restores
 * them. If a system property is set, a blocked acquire throws SQLTransientException instead of
 * waiting. The disabled constructor leaves the semaphore null, which is why UNLIMITED is a
 * BypassLimiter whose overrides never touch it.
 */
package welsara;

import java.sql.SQLTransientException;
import java.util.concurrent.Semaphore;

class PermitLimiter {
   private static final int MAX_PERMITS = 10000;
   protected static final PermitLimiter UNLIMITED = new BypassLimiter(false);
   private final Semaphore semaphore;

   public PermitLimiter() {
      this(true);
   }

   PermitLimiter(boolean enabled) {
      this.semaphore = enabled?new Semaphore(MAX_PERMITS, true):null;
   }

   public void acquire() throws SQLTransientException {
      // Trying without blocking first means the property is read only when no permit is free.
      if(!this.semaphore.tryAcquire()) {
         if(Boolean.getBoolean("com.zaxxer.hikari.throwIfSuspended")) {
            throw new SQLTransientException("The pool is currently suspended and configured to throw exceptions upon acquisition");
         }

         this.semaphore.acquireUninterruptibly();
      }

   }

   public void release() {
      this.semaphore.release();
   }

   public void acquireAll() {
      this.semaphore.acquireUninterruptibly(MAX_PERMITS);
   }

   public void releaseAll() {
      this.semaphore.release(MAX_PERMITS);
   }
}
