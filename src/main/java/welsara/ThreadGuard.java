package welsara;

/** Whether the calling thread must not wait for the database: the server's main thread. */
final class ThreadGuard {
   static final ThreadGuard INSTANCE = new ThreadGuard();
   private volatile Thread restricted;

   public void restrict(Thread thread) {
      this.restricted = thread;
   }

   public boolean isRestricted() {
      return Thread.currentThread() == this.restricted;
   }
}
