package welsara;

/** After the servers table was cleared: the servers are read again. */
final class ServerResetTask implements Runnable {
   private final DatabaseSession session;

   ServerResetTask(DatabaseSession session) {
      this.session = session;
   }

   @Override
   public void run() {
      try (Database2 db = this.session.createSession(true)) {
         this.session.syncServers(db, false, true);
      }
   }
}
