package welsara;

/** Placeholder substitution under the name the commands use; StringUtils holds it. */
final class TextReplacer {
   private TextReplacer() {
   }

   public static String replace(CharSequence text, CharSequence placeholder, Object value) {
      return StringUtils.replace(text, placeholder.toString(), value);
   }

   /** The player's placeholders from the name and the id (TextBuilder.format). */
   public static CharSequence replace(CharSequence text, CharSequence name, CharSequence displayName, String uuid, Object unused, Object marker) {
      return TextBuilder.format(text, name, displayName, uuid, unused, marker);
   }

   /** The text with the punishment's placeholders filled in, as the message module fills them. */
   public static CharSequence applyPunishment(CharSequence text, Punishment punishment) {
      Database2 db = current();
      MessageSender messages = (MessageSender) GlobalState.getHandler().getPluginByClass(MessageSender.class);
      return messages.formatEntryFull(punishment, text, db != null ? db.now() : System.currentTimeMillis(), db);
   }

   /** The text with the player's placeholders filled in. */
   public static CharSequence applyHistory(CharSequence text, HistoryEntry player) {
      MessageSender messages = (MessageSender) GlobalState.getHandler().getPluginByClass(MessageSender.class);
      return messages.applyPlaceholders(text.toString(), player.getName(), player.getUuid());
   }

   public static CharSequence applyEntry(CharSequence text, HistoryEntry player) {
      return applyHistory(text, player);
   }

   // the database session of the command this thread runs
   private static Database2 current() {
      DatabaseSession session = (DatabaseSession) GlobalState.getHandler().getPluginByClass(DatabaseSession.class);
      return (Database2) session.getConnectionThreadLocal().get();
   }

   /** The text with its colour codes translated. */
   public static String format(CharSequence text) {
      return StringDecoder.colorize(text.toString());
   }

   /** Replaces the placeholder with what the provider gives, asking it only when the text holds the placeholder (an empty one it holds nowhere, as in replace). */
   public static CharSequence replaceLazy(CharSequence text, CharSequence placeholder, NullaryProvider value) {
      return placeholder.length() > 0 && text.toString().contains(placeholder) ? replace(text, placeholder, value.invoke()) : text;
   }

   public static CharSequence asText(Message message) {
      return message.toString();
   }

   public static CharSequence withTarget(CharSequence text, HistoryEntry player) {
      return applyHistory(text, player);
   }

   public static CharSequence withPunishment(CharSequence text, Punishment punishment) {
      return applyPunishment(text, punishment);
   }

   public static CharSequence apply(CharSequence text, HistoryEntry player) {
      return applyHistory(text, player);
   }
}
