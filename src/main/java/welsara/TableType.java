package welsara;

import java.util.Locale;

/**
 * The tables of the database. The punishment tables (one per PunishmentKind) and the players table
 * have the names of the schema shipped with the plug-in (tables.sql); every other table is named
 * after its constant.
 */
enum TableType {
   LEGACY(null, null),
   PRIMARY("bans", PunishmentKind.BAN),
   SECONDARY("mutes", PunishmentKind.MUTE),
   DEFAULT("warnings", PunishmentKind.WARNING),
   TRANSIENT(null, null),
   DETAILED(null, null),
   PLAYERS("players", null),
   SYNC(null, null),
   HISTORY(null, null),
   HISTORY_DATA(null, null),
   CORE(null, null),
   META(null, null),
   SERVERS(null, null),
   KICKS("kicks", PunishmentKind.KICK);

   /** The table of bans under the name a command uses. */
   static final TableType BANS = PRIMARY;
   static final TableType BAN = PRIMARY;
   static final TableType MUTE = SECONDARY;
   /** The table of the database's own settings (its time zone). */
   static final TableType CONFIG = META;

   /** The tables of punishments, made with one layout. */
   static final Group ENTRIES = new Group();

   private final String table;
   private final PunishmentKind type;

   TableType(String table, PunishmentKind type) {
      this.table = table;
      this.type = type;
   }

   public static TableType[] all() {
      return values();
   }

   /** The table's name, lower-cased under the given locale (Locale.ROOT when none is given). */
   public static String tableName(TableType type, Locale locale, boolean quoted, int mask, Object marker) {
      if ((mask & 1) != 0 || locale == null) {
         locale = Locale.ROOT;
      }
      return (type.table != null ? type.table : type.name()).toLowerCase(locale);
   }

   /** The kind of punishment the table holds; null for the other tables. */
   public PunishmentKind getType() {
      return this.type;
   }

   /** A table of punishments. */
   public boolean isEnabled() {
      return this.type != null;
   }

   /** A table the plug-in keeps: every one but the legacy table and the group of entry tables. */
   public boolean isActive() {
      return this != LEGACY;
   }

   public boolean isPrimary() {
      return this == PRIMARY;
   }

   @Override
   public String toString() {
      return tableName(this, null, false, 3, null);
   }

   static final class Group {
      public java.util.List all() {
         java.util.List tables = new java.util.ArrayList();
         for (TableType table : values()) {
            if (table.isEnabled()) {
               tables.add(table);
            }
         }
         return tables;
      }
   }
}
