package welsara;

/** The colours of the admin command's lines (this build's choice: its own colours are not in the code). */
enum ChatStyle {
   PRIMARY(TextColors.base),
   SECONDARY(TextColors.accent),
   HEADER(TextColors.highlight),
   NOTICE(TextColors.highlight),
   EMPHASIS("\u00a7o"),
   ERROR("\u00a7c"),
   ERROR_DETAIL("\u00a74");

   private final String code;

   ChatStyle(String code) {
      this.code = code;
   }

   @Override
   public String toString() {
      return this.code;
   }
}
