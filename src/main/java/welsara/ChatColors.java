package welsara;

/** The colours of the debug subcommands' lines: those of the admin command (ChatStyle). */
final class ChatColors {
   static final ChatStyle PRIMARY = ChatStyle.PRIMARY;
   static final ChatStyle HIGHLIGHT = ChatStyle.HEADER;

   private ChatColors() {
   }
}
