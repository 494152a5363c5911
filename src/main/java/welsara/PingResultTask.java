package welsara;

import java.util.List;

/** The end of a sync test: stops listening for answers and tells the sender how many servers answered, and which. */
final class PingResultTask implements Runnable {
   private final DelayedBroadcastTask test;
   private final Database2 db;
   private final PingListener listener;
   private final List servers;

   PingResultTask(DelayedBroadcastTask test, Database2 db, PingListener listener, List servers) {
      this.test = test;
      this.db = db;
      this.listener = listener;
      this.servers = servers;
   }

   @Override
   public void run() {
      this.db.getScheduler().removeListener(this.listener);
      MessageUtil.send(this.test.sender, ChatColors.PRIMARY.toString() + this.servers.size() + ChatColors.HIGHLIGHT + this.servers);
   }
}
