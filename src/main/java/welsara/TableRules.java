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
}
