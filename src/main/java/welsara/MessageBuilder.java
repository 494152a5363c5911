package welsara;

import java.util.Date;

/** Pieces of MessageSender's punishment texts. */
final class MessageBuilder {
   private MessageBuilder() {
   }

   public static CharSequence replace(CharSequence text, CharSequence placeholder, Object value) {
      return StringUtils.replace(text, placeholder.toString(), value);
   }

   /** The text with the viewer's own placeholders filled in (MessageSender.formatMessage). */
   public static String personalize(TemplateArgs viewer, Object text, Database2 db) {
      MessageSender messages = (MessageSender)GlobalState.instance.getServices().get(MessageSender.class);
      return messages.formatMessage(String.valueOf(text), viewer);
   }

   /** The database's placeholders of the text; their keys are hidden strings, so none is known and the text stays. */
   public static String expand(String text, Database2 db) {
      return text;
   }

   /** A history line of the entry; the other parts have no place in it without the (hidden) line template. */
   public static CharSequence compose(String type, String kind, String context, String meta, String rangeType, Date date, String entry, Database2 db) {
      return entry;
   }

   /** On a proxy: the name and display name of the online player with this id, or nulls. */
   public static Pair lookupNames(String uuid) {
      for (TemplateArgs player : GlobalState.getHandler().getOnlinePlayers()) {
         if (uuid.equals(player.getUuid())) {
            return new Pair(player.getName(), player.getDisplayName());
         }
      }
      return new Pair(null, null);
   }
}
