package welsara;

/** Whether a lock's pattern covers a server (TableRules). */
final class MessageMatcher {
   public boolean matches(String server, String pattern) {
      return TableRules.INSTANCE.matches(pattern) || StringUtils.startsWith(pattern, server, true);
   }

   /**
    * The server pattern a command's arguments give (taken out of them). How an argument marks a pattern is
    * hidden in this build, so no argument does: the result names no pattern.
    */
   public static TableRules match$default(MessageMatcher matcher, TemplateArgs sender, java.util.List args, String serverName, boolean remove, int mask, Object marker) {
      return TableRules.INSTANCE;
   }

   public String resolve(Object scope, String serverName, Object sender) {
      return TableRules.INSTANCE.resolve(scope, serverName, sender);
   }
}
