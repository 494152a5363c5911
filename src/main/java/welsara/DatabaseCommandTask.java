package welsara;

/** The admin's sync test: pings the plug-in's other servers and, after a while, tells the sender which answered. */
final class DatabaseCommandTask extends BaseTask {
   DatabaseCommandTask(ServiceContainer plugin) {
      super(plugin);
   }

   @Override
   public void run() {
      this.getDatabase().scheduleTask(new DelayedBroadcastTask(new SyncTestCommand(this.getSender(), new String[0])));
   }
}
