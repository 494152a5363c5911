package welsara;

/** The colours of the admin subcommands' lines under the names their work uses: those of the admin command (ChatStyle). */
final class Target2 {
   static final ChatStyle BASE = ChatStyle.PRIMARY;
   static final ChatStyle VALUE = ChatStyle.SECONDARY;
   static final ChatStyle ACCENT = ChatStyle.SECONDARY;
   static final ChatStyle WARNING = ChatStyle.ERROR;
   static final ChatStyle DETAIL = ChatStyle.ERROR_DETAIL;

   private Target2() {
   }
}
