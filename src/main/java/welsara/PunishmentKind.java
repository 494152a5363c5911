package welsara;

/** The kinds of punishment the database keeps, each in its own table. */
enum PunishmentKind {
   BAN,
   MUTE,
   WARNING,
   /** A kick (PunishCommand's): it ends at once. */
   KICK,
   /** Not a table: a player's newest punishment of any kind (Database2.getPunishment). */
   LATEST,
   /** Not a table: a player's newest punishment of any kind that is in force now. */
   ACTIVE,
   /** No table of its own: the punishment of any kind that applies to the player now (the one the cache keeps). */
   CURRENT;

   /** No one kind: a query of every kind. */
   static final PunishmentKind ALL = null;

   /** The kinds that have a table. */
   public static PunishmentKind[] all() {
      return new PunishmentKind[]{BAN, MUTE, WARNING, KICK};
   }

   /** The kind's name in permissions and exemption entries. */
   public String getName() {
      return this.name().toLowerCase(java.util.Locale.ENGLISH);
   }

   public String getDisplayName() {
      return this.getName();
   }

   /** The table that holds punishments of this kind. */
   public TableType getType() {
      for (TableType table : TableType.all()) {
         if (table.getType() == this) {
            return table;
         }
      }
      throw new IllegalStateException(this.name());
   }

   public static PunishmentKind[] kinds() {
      return all();
   }

   /** The kind's name where it is part of a command's name. */
   public String getKeyword() {
      return this.getName();
   }
}
