package welsara;

/** A message's placeholders filled in for a player or a punishment. */
final class TextBuilder {
   private TextBuilder() {
   }

   public static CharSequence format(CharSequence text, TemplateArgs player) {
      return messages().formatMessage(text, player);
   }

   public static CharSequence format(CharSequence text, Punishment punishment) {
      return TextReplacer.applyPunishment(text, punishment);
   }

   /** The player's placeholders from the name and the id (the other arguments are not used). */
   public static CharSequence format(CharSequence text, CharSequence name, CharSequence displayName, String uuid, Object unused, Object marker) {
      return messages().applyPlaceholders(text.toString(), displayName.toString(), uuid);
   }

   private static MessageSender messages() {
      return (MessageSender) GlobalState.getHandler().getPluginByClass(MessageSender.class);
   }
}
