package welsara;

/** The sender a piece of work runs for, kept per thread. */
final class Logger2 {
   static final Logger2 INSTANCE = new Logger2();
   // one with the running command's sender, so scheduled work answers the command's sender
   private final ThreadLocal currentContext = BaseTask.getSenderHolder();

   public ThreadLocal getCurrentContext() {
      return this.currentContext;
   }

   /** The commands' error replies: the sender is told, then the command stops. */
   static final MessageHelper errors = MessageHelper.INSTANCE;
}
