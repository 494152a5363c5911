package welsara;

import org.jetbrains.annotations.NotNull;

/** A player has connected to a server of the proxy: the punishment that applies to them now is kept in the cache (PlayerRecordUpdateAction). */
final class PlayerJoinTask extends BaseTask implements KeyHolder {
   private final String uuid;
   private final String ip;

   PlayerJoinTask(@NotNull ServiceContainer container, String uuid, String name, String ip) {
      super(container);
      this.uuid = uuid;
      this.ip = ip;
   }

   @Override
   public void run() {
      this.getDatabase().scheduleTask(new PlayerRecordUpdateAction(this));
   }

   @Override
   public String getUuid() {
      return this.uuid;
   }

   @Override
   public String getIp() {
      return this.ip;
   }

   /** The task names no server: the action takes the one the player is on. */
   @Override
   public String getServer() {
      return null;
   }

   @Override
   public ServiceContainer getPlatform() {
      return this.getPlugin();
   }
}
