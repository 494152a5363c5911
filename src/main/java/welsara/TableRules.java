package welsara;

/** The scope of what is done on this server: the scope configured, or this server's own name where none is. */
final class TableRules {
   static final TableRules INSTANCE = new TableRules();

   public String resolve(Object scope, String serverName, Object sender) {
      return scope != null && !scope.toString().isEmpty() ? scope.toString() : serverName;
   }
}
