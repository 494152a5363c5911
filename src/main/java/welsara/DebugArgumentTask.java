package welsara;

import java.util.ArrayList;

/**
 * The debug subcommand that fills the store with generated history (RandomHistoryTask): args[1] players, then the chances
 * in percent of a new player, a ban, a linked address and a permanent one.
 */
final class DebugArgumentTask extends BaseTask {
   private final String[] args;

   DebugArgumentTask(String[] args, ServiceContainer plugin) {
      super(plugin);
      this.args = args;
   }

   @Override
   public void run() {
      if (this.args.length < 6) {
         CommandErrors.INSTANCE.fail(Message.MISSING_ARGUMENT);
      }
      int[] values = new int[5];
      for (int i = 0; i < values.length; i++) {
         values[i] = Integer.parseInt(this.args[i + 1]);
      }
      this.getDatabase().scheduleTask(new RandomHistoryTask(new GenerateHistoryCommand(this.getSender(), this.args), values[0], new ArrayList(), new Duration(),
            values[1], values[2], values[3], values[4], new ArrayList()));
   }
}
