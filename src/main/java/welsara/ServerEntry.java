package welsara;

/** The servers table row under the name the database module uses. */
final class ServerEntry extends SyncResult {
   ServerEntry(long id, String name, String identifier) {
      super(id, name, identifier);
   }
}
