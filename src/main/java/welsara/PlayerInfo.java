package welsara;

/** A player as a login event gives them: name, id and address (null when unknown). */
final class PlayerInfo {
   private final Object name;
   private final String uuid;
   private final String ip;

   PlayerInfo(Object name, String uuid, String ip) {
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
   }

   public String getName() {
      return (String)this.name;
   }

   public String getUuid() {
      return this.uuid;
   }

   public String getIp() {
      return this.ip;
   }
}
