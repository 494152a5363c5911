package welsara;

/** A command line as work off the command's thread keeps it: who gave it and its arguments. */
class CommandContext {
   private final TemplateArgs sender;
   private final String[] args;

   CommandContext(TemplateArgs sender, String[] args) {
      this.sender = sender;
      this.args = args;
   }

   public TemplateArgs getSender() {
      return this.sender;
   }

   public String[] getArgs() {
      return this.args;
   }
}
