package welsara;

/** The kick message a punishment's template level gives. */
final class ExpiryHelper {
   private ExpiryHelper() {
   }

   /**
    * The text of the level (the default level's past the last) of the template the punishment's kind and type
    * code name; null when there is no such template or it has no text, so the message module's own is used.
    */
   public static CharSequence message(PluginDataHolder templates, Punishment punishment, Database2 db, int level, int unused, int mask, Object marker) {
      ProfileInfo template = templates.findByPacket(punishment);
      return template != null ? template.entry(level).reason() : null;
   }
}
