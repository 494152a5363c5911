/*
 * Holds the state of one upgrade run: the Database2 that statements run on, the forced flag, the
 * table the current step targets, a queue of SQL statements and a set of applied step names.
 * Callers set the target table, add SQL to the list from getStatements, and then call executeAll.
 * executeAll runs the queued statements in list order on a single Statement.
 */
package welsara;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The upgrade steps queued for the tables, and the steps already applied (kept for the run). */
final class ApplyContext {
   private final ServiceContainer plugin;
   private final Database2 tables;
   private final boolean forced;
   private final List statements = new ArrayList();
   private final Applied applied = new Applied();
   private TableType target;

   ApplyContext(ServiceContainer plugin, Database2 tables, boolean forced) {
      this.plugin = plugin;
      this.tables = tables;
      this.forced = forced;
   }

   public void setTable(TableType table) {
      this.target = table;
   }

   public TableType getTarget() {
      return this.target;
   }

   public boolean isForced() {
      return this.forced;
   }

   public Applied getApplied() {
      return this.applied;
   }

   public List getStatements() {
      return this.statements;
   }

   /** Runs the queued statements in order. */
   public void executeAll() throws SQLException {
      try (Statement statement = this.tables.createStatement()) {
         for (Object sql : this.statements) {
            statement.execute(sql.toString());
         }
      }
      // The queue is emptied only after every statement ran; if one throws, the exception leaves
      // before this line and all queued statements stay in the list.
      this.statements.clear();
   }

   static final class Applied {
      private final Set names = new HashSet();

      public boolean contains(TableType table, String step) {
         // The key is the table's string form, a dot, and then the step name.
         return this.names.contains(table + "." + step);
      }
   }
}
