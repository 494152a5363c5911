package welsara;

final class Nameof {
   private Nameof() {
   }

   /** The name a message shows for the console or player. */
   public static String of(TemplateArgs sender) {
      return sender.getDisplayName();
   }
}
