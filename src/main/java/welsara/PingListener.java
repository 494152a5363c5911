package welsara;

import java.util.List;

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
}
