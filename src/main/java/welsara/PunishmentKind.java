package welsara;

/** The kinds of punishment the database keeps, each in its own table. */
enum PunishmentKind {
   BAN,
   MUTE,
   WARNING;

   public static PunishmentKind[] all() {
      return values();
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
}
