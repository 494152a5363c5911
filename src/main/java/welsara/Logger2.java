package welsara;

/** The sender a piece of work runs for, kept per thread. */
final class Logger2 {
   static final Logger2 INSTANCE = new Logger2();
   private final ThreadLocal currentContext = new ThreadLocal();

   public ThreadLocal getCurrentContext() {
      return this.currentContext;
   }

   /** The commands' error replies: the sender is told, then the command stops. */
   static final MessageHelper errors = MessageHelper.INSTANCE;
}
