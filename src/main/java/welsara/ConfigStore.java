package welsara;

/**
 * The module that gives a punishment its own message template (PunishmentFormatter is the name MessageSender
 * used for it): the text of the punishment template it was given by, at a level.
 */
final class ConfigStore extends BaseMessenger {
   public ConfigStore(ServiceContainer plugin) {
      super(plugin);
   }

   /**
    * The punishment's own template: the text of the level (the default level's for one out of range) of the
    * punishment template its type code names; null for the default one (no such template, or no text).
    */
   public CharSequence format(Punishment punishment, Database2 db, int context, int limit) {
      return ExpiryHelper.message(((ErrorLogger)this.plugin.getModule(ErrorLogger.class)).profiles(), punishment, db, context, 0, 0, null);
   }

   /** format with its defaults: bits 4 and 8 of the mask leave both numbers at -1. */
   public static CharSequence resolve(ConfigStore store, Punishment punishment, Database2 db, int context, int limit, int mask, Object marker) {
      return store.format(punishment, db, (mask & 4) != 0 ? -1 : context, (mask & 8) != 0 ? -1 : limit);
   }

   /** Hands a player's notice on to the other servers; none is linked in this build. */
   public void forward(String name, String uuid, String text, String type) {
   }

   // the global switch the toggle command flips
   private volatile boolean enabled;

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   // the punishments kept in memory by player id
   private final java.util.Map entries = new java.util.concurrent.ConcurrentHashMap();

   public java.util.Map getEntries() {
      return this.entries;
   }

   /** Keeps the punishment that applies to the player now. */
   public void put(String uuid, Punishment punishment) {
      this.entries.put(java.util.UUID.fromString(uuid), punishment);
   }

   /** Drops the kept punishments of this table's kind of the player (a uuid or a name), so they are read again. */
   public void invalidate(TableType table, String player) {
      this.entries.values().removeIf(kept -> {
         Punishment p = (Punishment) kept;
         return p.getType() == table.getType() && (player.equalsIgnoreCase(p.getTargetUuid()) || player.equalsIgnoreCase(p.getTargetName()));
      });
   }

   /** Keeps a punishment of the player given by the admin command (its kind is not given). */
   public void addEntry(String uuid, String name, String reason, String by) {
      java.util.UUID id = uuid != null ? java.util.UUID.fromString(uuid) : java.util.UUID.nameUUIDFromBytes(name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
      this.entries.put(id, new Punishment(null, id.toString(), null, reason != null ? reason : "", null, by, null, null, System.currentTimeMillis(), 0L, (byte) -1, false, false, true, -1L, 0, null));
   }
}
