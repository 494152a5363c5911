package welsara;

/** Database work handed off the calling thread: it runs on its own connection with the caller's context. */
final class ScheduledTask implements Runnable {
   private final DatabaseSession session;
   private final TemplateArgs context;
   private final ValueWriter task;

   ScheduledTask(DatabaseSession session, TemplateArgs context, ValueWriter task) {
      this.session = session;
      this.context = context;
      this.task = task;
   }

   @Override
   public void run() {
      ThreadLocal current = Logger2.INSTANCE.getCurrentContext();
      Object previous = current.get();
      current.set(this.context);
      Database2 db = this.session.createSession(true);
      this.session.getConnectionThreadLocal().set(db);
      try {
         this.task.writeValue(db);
      } catch (LiteException stop) {
         // the work has told the sender why it stops
      } catch (Exception e) {
         if (!this.session.isRecoverableError(e)) {
            this.session.logError(e);
         }
      } finally {
         db.close();
         this.session.getConnectionThreadLocal().remove();
         current.set(previous);
      }
   }
}
