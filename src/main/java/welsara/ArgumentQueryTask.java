/*
 * run checks the argument count and then hands a lambda to the database module's scheduleTask,
 * which calls it with a Database2. The lambda looks up the player and sends one line for each
 * enabled table, giving the table's count from countBy.
 */
package welsara;

import java.util.Locale;

/** The subcommand that counts the stored punishments of the player args[1], table by table. */
final class ArgumentQueryTask extends BaseTask {
   private final String[] args;

   ArgumentQueryTask(String[] args, ServiceContainer plugin) {
      super(plugin);
      this.args = args;
   }

   @Override
   public void run() {
      if (this.args.length < 2) {
         CommandErrors.INSTANCE.fail(Message.MISSING_ARGUMENT);
      }
      this.getDatabase().scheduleTask(value -> {
         Database2 db = (Database2) value;
         HistoryEntry player = db.findRecord(this.args[1]);
         if (player == null) {
            // An unknown name gets a single message and no table lines.
            BaseTask.messageHelper.send(Message.PLAYER_NOT_FOUND);
            return UnitValue.INSTANCE;
         }
         for (TableType table : TableType.all()) {
            if (table.isEnabled()) {
               BaseTask.messageHelper.send(ChatStyle.PRIMARY + table.name().toLowerCase(Locale.ENGLISH) + ChatStyle.SECONDARY + db.countBy(table, player.getWorld(), false));
            }
         }
         return UnitValue.INSTANCE;
      });
   }
}
