package welsara;

/** A rule of who must give a punishment a template: the permission it holds for and its flags. */
final class RuleEntry {
   private final String permission;
   private final RuleFlags flags;
   private final int order;

   RuleEntry(String permission, RuleFlags flags, int order) {
      this.permission = permission;
      this.flags = flags;
      this.order = order;
   }

   public String permission() {
      return this.permission;
   }

   public RuleFlags flags() {
      return this.flags;
   }

   public int order() {
      return this.order;
   }
}
