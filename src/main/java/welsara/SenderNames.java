package welsara;

/** The name a message shows for a sender (Nameof holds it), under the name one command uses. */
final class SenderNames {
   private SenderNames() {
   }

   public static String getName(TemplateArgs sender) {
      return Nameof.of(sender);
   }
}
