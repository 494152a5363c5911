package welsara;

/** The kick message a punishment's template level gives. */
final class ExpiryHelper {
   private ExpiryHelper() {
   }

   /**
    * The text of the level (the default level's past the last) of the template the punishment's kind and type
    * code name; null when there is no such template or it has no text, so the message module's own is used.
    */
   public static CharSequence message(ProfileRegistry templates, Punishment punishment, Database2 db, int level, int unused, int mask, Object marker) {
      for (Object each : templates.getAll()) {
         ProfileInfo template = (ProfileInfo) each;
         if (template.getKind() == punishment.getType() && template.id() == punishment.getTypeCode()) {
            return template.entry(level).reason();
         }
      }
      return null;
   }
}
