package welsara;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Collects the servers that answer a sync test's PING with its token. */
final class PingListener implements TaskListener {
   private final String token;
   private final List servers;

   PingListener(String token, List servers) {
      this.token = token;
      this.servers = servers;
   }

   @Override
   public boolean handleCheck(SyncResult server, MessageType type, String data) {
      if (type != MessageType.PING || !this.token.equals(data)) {
         return false;
      }
      this.servers.add(server != null ? server.getName() : null);
      return true;
   }

   /**
    * The other servers' side of a sync test: a server answers a PING with its token, once a token (a server that
    * sees another's answer first answers it then, and the first PING is not answered again), so the answers end.
    */
   static final class Answer implements TaskListener {
      private final TaskScheduler scheduler;
      // the tokens answered in the last minute, when each was answered
      private final Map answered = new ConcurrentHashMap();

      Answer(TaskScheduler scheduler) {
         this.scheduler = scheduler;
      }

      @Override
      public boolean handleCheck(SyncResult server, MessageType type, String data) {
         long now = System.currentTimeMillis();
         this.answered.values().removeIf(time -> (Long) time < now - 60000L);
         if (type != MessageType.PING || this.answered.putIfAbsent(data, now) != null) {
            return false;
         }
         this.scheduler.publish(MessageType.PING, data);
         return true;
      }
   }
}
