/*
 * Parses the kind name and the id text from the arguments, then, inside a scheduled database task,
 * resolves the id through LookupTask and sends the sender either the found punishment's text or an
 * error line quoting the id.
 */
package welsara;

/** The debug subcommand that shows the stored punishment whose id args[2] gives, of the kind args[1] names. */
final class DebugConsoleTask extends BaseTask {
   private final String[] args;

   DebugConsoleTask(String[] args, ServiceContainer plugin) {
      super(plugin);
      this.args = args;
   }

   @Override
   public void run() {
      if (this.args.length < 3) {
         CommandErrors.INSTANCE.fail(Message.MISSING_ARGUMENT);
      }
      // The name is uppercased with Locale.ENGLISH, so a lowercase kind name matches its constant
      // under any server locale; an unknown name makes valueOf throw.
      PunishmentKind kind = PunishmentKind.valueOf(this.args[1].toUpperCase(java.util.Locale.ENGLISH));
      LookupTask id = new LookupTask(this.getCore(), this.args[2]);
      this.getDatabase().scheduleTask(value -> {
         long found = (Long) id.get();
         // A negative lookup result skips the query and is treated as not found.
         Punishment punishment = found < 0L ? null : ((Database2) value).findEntry(String.valueOf(found), kind, null);
         if (punishment == null) {
            BaseTask.messageHelper.send(ChatStyle.ERROR + this.args[2]);
         } else {
            BaseTask.messageHelper.send(ChatStyle.PRIMARY + punishment.toString());
         }
         return UnitValue.INSTANCE;
      });
   }
}
