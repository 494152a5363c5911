package welsara;

/** A sync of the servers, run after a delay on its own connection. */
final class SyncTaskRunnable implements Runnable {
   private final DatabaseSession session;
   private final boolean force;

   SyncTaskRunnable(DatabaseSession session, Database2 db, boolean force) {
      this.session = session;
      this.force = force;
   }

   @Override
   public void run() {
      try (Database2 db = this.session.createSession(true)) {
         this.session.runSync(db, true, this.force);
      }
   }
}
