package welsara;

/** Whether a lock's pattern covers a server (TableRules). */
final class MessageMatcher {
   public boolean matches(String server, String pattern) {
      return TableRules.INSTANCE.matches(pattern) || StringUtils.startsWith(pattern, server, true);
   }
}
