package welsara;

final class SqlDialect extends DatabaseDialect {
   /** Logs a line of the database module through the running plug-in. */
   public void log(String message) {
      GlobalState.getHandler().log(message);
   }
}
