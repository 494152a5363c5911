package welsara;

/** The group of servers a sender is on, as a message names it: the sender's server, or this one for the console. */
final class PlayerGroups {
   private PlayerGroups() {
   }

   public static String getGroup(TemplateArgs sender) {
      String server = sender.getServerName();
      return server != null ? server : ((DatabaseSession) GlobalState.getHandler().getPluginByClass(DatabaseSession.class)).getTablePrefix();
   }
}
