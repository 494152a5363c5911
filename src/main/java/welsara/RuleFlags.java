package welsara;

/** What a rule asks of a punishment. */
final class RuleFlags {
   private final boolean requiresTemplate;

   RuleFlags(boolean requiresTemplate) {
      this.requiresTemplate = requiresTemplate;
   }

   public boolean requiresTemplate() {
      return this.requiresTemplate;
   }
}
