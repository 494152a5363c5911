package welsara;

/** An online player as the database module lists them. */
final class PlayerEntry {
   private final String name;

   PlayerEntry(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }
}
