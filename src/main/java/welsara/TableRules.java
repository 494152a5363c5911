package welsara;

/** Which servers a lock (BroadcastTask) covers: its pattern names them by the start of their names, or all of them. */
final class TableRules {
   static final TableRules INSTANCE = new TableRules(null);
   static final TableRules instance = INSTANCE;
   static final MessageMatcher matcher = new MessageMatcher();
   static final MessageMatcher DEFAULT = matcher;
   /** The pattern a command's arguments gave; null when they gave none. */
   private final String target;

   private TableRules(String target) {
      this.target = target;
   }

   public String getTarget() {
      return this.target;
   }

   public String getName() {
      return this.target;
   }

   /** Whether the pattern covers every server: an empty one does. */
   public boolean matches(String pattern) {
      return pattern.isEmpty();
   }

   public boolean isGlobal(String pattern) {
      return this.matches(pattern);
   }

   /** The scope of what is done on this server: the scope given, or this server's own name where it is empty. */
   public String resolve(Object scope, String serverName, Object sender) {
      return scope != null && !scope.toString().isEmpty() ? scope.toString() : serverName;
   }
}
