package welsara;

import net.md_5.bungee.api.ChatColor;

/** Styles put around parts of a message. */
final class TextStyles {
   /** Ends a name's own colours, so the text after it keeps the message's. */
   static final String nameSuffix = ChatColor.RESET.toString();

   private TextStyles() {
   }
}
