/*
 * Starts a ping round for a sender when the database's server info is enabled: it tells the sender
 * the table prefix in use, registers a PingListener keyed by a short token with a list seeded with
 * this server's name, publishes a PING carrying that token, and schedules a PingResultTask to
 * evaluate the replies later. When server info is disabled, nothing is sent or scheduled.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

final class DelayedBroadcastTask extends LambdaBase implements ValueWriter {
   protected final @NotNull SyncTestCommand sender;
   /**
    * Message fragments filled once by the static initializer before any instance can run.
    */
   private static String[] strings;

   @Override
   public Object writeValue(Object value) {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 database) {
      if (database.getServerInfo().isEnabled()) {
         String table = database.getLogger().getSettings().getTablePrefix();
         // nanoTime modulo 1000 keeps the token short, e.g. 12345678901 % 1000 gives "901";
         // because nanoTime may be negative, the value lies between -999 and 999.
         String token = String.valueOf(System.nanoTime() % 1000);
         // The same list goes to the listener and to the delayed result task, and
         // CopyOnWriteArrayList keeps reads and writes from different threads consistent.
         CopyOnWriteArrayList list = new CopyOnWriteArrayList<>();
         list.add(database.getServerInfo().getServerName());
         MessageUtil.send(this.sender, (CharSequence)(TextUtils.colored(ChatColors.PRIMARY, DelayedBroadcastTask.strings[0]) + ChatColors.HIGHLIGHT + table + ChatColors.PRIMARY + DelayedBroadcastTask.strings[1]));
         MessageUtil.send(this.sender, (CharSequence)TextUtils.colored(ChatColors.PRIMARY, DelayedBroadcastTask.strings[2]));
         PingListener handler = new PingListener(token, list);
         // The listener is registered before the PING is published, so a reply that arrives at
         // once still finds it.
         database.getScheduler().addListener(handler);
         database.getScheduler().publish(MessageType.PING, token);
         // the collected replies are evaluated after a delay
         database.getRegistry().runLater(new PingResultTask(this, database, handler, list), 300L);
      }
   }

   DelayedBroadcastTask(@NotNull SyncTestCommand sender) {
      super(1);
      this.sender = sender;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -365596638), StringDecoder.decode("", 1455378711), StringDecoder.decode("", 1243853960)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
