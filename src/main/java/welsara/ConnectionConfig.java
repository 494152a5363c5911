/*
 * Holds four immutable values, three strings and a flag, behind getters whose names differ from
 * the fields they return. The second constructor takes a bit mask that selects which trailing
 * arguments get defaults, then delegates to the first.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ConnectionConfig {
   private final String name;
   private final String type;
   private final String path;
   private final boolean enabled;
   private static String[] strings;

   static {
      // Fills the string table before the defaulting constructor can read it.
      initStrings();
   }

   public final String getKind() {
      return this.name;
   }

   public final String getText() {
      return this.type;
   }

   public final String getContent() {
      return this.path;
   }

   public final boolean isMatched() {
      return this.enabled;
   }

   public ConnectionConfig(@NotNull String name, @NotNull String type, @NotNull String path, boolean enabled) {
      this.name = name;
      this.type = type;
      this.path = path;
      this.enabled = enabled;
   }

   // Fills in defaults for the arguments flagged in the mask
   public ConnectionConfig(String name, String type, String path, boolean enabled, int mask, DefaultConstructorMarker marker) {
      // Bit 4 replaces path with the first string-table entry and bit 8 forces enabled to false,
      // e.g. mask 12 sets both; bits 1 and 2 are ignored, so name and type are always taken as
      // given.
      this(name, type, (mask & 4) != 0 ? strings[0] : path, (mask & 8) != 0 ? false : enabled);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -2049440491)};
   }
}
