package welsara;

/** A player's keys (uuid, address, server) and the platform the player is on; a task that holds them. */
interface KeyHolder {
   String getUuid();

   String getIp();

   String getServer();

   ServiceContainer getPlatform();
}
