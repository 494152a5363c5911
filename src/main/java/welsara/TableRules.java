package welsara;

/** Which servers a lock (BroadcastTask) covers: its pattern names them by the start of their names, or all of them. */
final class TableRules {
   static final TableRules INSTANCE = new TableRules();
   static final MessageMatcher matcher = new MessageMatcher();

   private TableRules() {
   }

   /** Whether the pattern covers every server: an empty one does. */
   public boolean matches(String pattern) {
      return pattern.isEmpty();
   }

   /** The scope of what is done on this server: the scope given, or this server's own name where it is empty. */
   public String resolve(Object scope, String serverName, Object sender) {
      return scope != null && !scope.toString().isEmpty() ? scope.toString() : serverName;
   }
}
