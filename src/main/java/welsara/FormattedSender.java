package welsara;

/** Sends a text with hover and click parts (HexColorFormatter's placeholders) as chat components where it has them. */
final class FormattedSender {
   static final FormattedSender instance = new FormattedSender();

   private FormattedSender() {
   }

   public void send(TemplateArgs sender, String text) {
      String plain = ConstantsHolder.instance.resolveForViewer(sender, text);
      if (plain != null) {
         sender.sendMessage(plain);
      }
   }
}
