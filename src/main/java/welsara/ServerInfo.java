package welsara;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A row of the servers table (id, name, identifier), and what the build says of the server; its id
 * is a hidden constant, empty here. ServerEntry is the same row under the name the database module uses.
 */
class ServerInfo {
   static final String ID = "";
   private final long id;
   private final String name;
   private final String identifier;

   ServerInfo(long id, String name, String identifier) {
      this.id = id;
      this.name = name;
      this.identifier = identifier;
   }

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final String getIdentifier() {
      return this.identifier;
   }

   /** Ids near the limit of the id column are reserved: the module clears the table when it meets one. */
   public final boolean isReserved() {
      return this.id >= 65000L;
   }

   /** The server has registered its session: the row holds its identifier. */
   public final boolean isConnected() {
      return this.identifier != null && !this.identifier.isEmpty();
   }

   @Override
   public String toString() {
      return this.name;
   }

   /** This machine's host name. */
   static String getHostName() {
      try {
         return InetAddress.getLocalHost().getHostName();
      } catch (Exception e) {
         return String.valueOf(InetAddress.getLoopbackAddress().getHostName());
      }
   }

   /** An id of this machine, the same on every start: derived from its host name. */
   static String getUuid() {
      return UUID.nameUUIDFromBytes(getHostName().getBytes(StandardCharsets.UTF_8)).toString();
   }
}
