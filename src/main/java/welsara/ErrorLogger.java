package welsara;

/** The core module: the other modules make sure it has started before they start themselves. */
class ErrorLogger extends BaseMessenger {
   private boolean started;

   public ErrorLogger(ServiceContainer plugin) {
      super(plugin);
   }

   @Override
   public void start() {
      if (this.started) {
         return;
      }
      this.started = true;
      super.start();
   }

   @Override
   public void stop() {
      this.started = false;
      super.stop();
   }
}
