package welsara;

/** The kick message a punishment's template level gives. */
final class ExpiryHelper {
   private ExpiryHelper() {
   }

   /** None: the templates of this build carry no kick message, so the message module's own is used. */
   public static CharSequence message(ProfileRegistry templates, Punishment punishment, Database2 db, int level, int unused, int mask, Object marker) {
      return null;
   }
}
