package welsara;

/** The name a message shows for a sender (Nameof holds it), under the name one command uses. */
final class SenderResolver {
   private SenderResolver() {
   }

   public static String nameOf(TemplateArgs sender) {
      return Nameof.of(sender);
   }
}
