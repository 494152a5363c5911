package welsara;

/** The servers table row under the name the message module and the commands use (the current server's row). */
class SyncResult extends ServerInfo {
   SyncResult(long id, String name, String identifier) {
      super(id, name, identifier);
   }
}
