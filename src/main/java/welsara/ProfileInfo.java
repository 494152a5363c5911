package welsara;

import java.util.List;

/**
 * A punishment template: a kind, a name, the permission that gives it and its levels, one for each time a
 * player has got it before (each a Profile with a reason and follow-up commands), and a default level.
 */
final class ProfileInfo {
   private final PunishmentKind kind;
   private final String name;
   private final byte id;
   private final String permission;
   private final List levels;
   private final Profile defaultEntry;

   ProfileInfo(PunishmentKind kind, String name, byte id, String permission, List levels, Profile defaultEntry) {
      this.kind = kind;
      this.name = name;
      this.id = id;
      this.permission = permission;
      this.levels = levels;
      this.defaultEntry = defaultEntry;
   }

   public PunishmentKind getKind() {
      return this.kind;
   }

   public PunishmentKind getType() {
      return this.kind;
   }

   public byte getTypeId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public String title() {
      return this.name;
   }

   public byte id() {
      return this.id;
   }

   /** The template's category: the template itself, by its id. */
   public ProfileInfo category() {
      return this;
   }

   public List levels() {
      return this.levels;
   }

   /** The level's entry; the default one past the last level. */
   public Profile entry(int level) {
      return level >= 0 && level < this.levels.size() ? (Profile) this.levels.get(level) : this.defaultEntry;
   }

   public Profile forLevel(int level) {
      return this.entry(level);
   }

   public Profile defaultEntry() {
      return this.defaultEntry;
   }

   public Profile getDefault() {
      return this.defaultEntry;
   }

   /** The template's settings: the permission that gives it. */
   public ProfileInfo getSettings() {
      return this;
   }

   public String getPermission() {
      return this.permission;
   }
}
