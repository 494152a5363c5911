package welsara;

/** A text of the admin command; it is not in this build. */
final class InfoBody {
   static final String VALUE = "";

   private InfoBody() {
   }
}
