/*
 * Overrides every permit operation with an empty body, so callers never block or throw, and the
 * null semaphore left by the disabled parent constructor is never used.
 */
package welsara;

final class BypassLimiter extends PermitLimiter {
   BypassLimiter(boolean enabled) {
      super(enabled);
   }

   @Override
   public void acquire() {
   }

   @Override
   public void release() {
   }

   @Override
   public void acquireAll() {
   }

   @Override
   public void releaseAll() {
   }
}
