package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

final class DelayedBroadcastTask extends LambdaBase implements ValueWriter {
   protected final @NotNull SyncTestCommand sender;
   private static String[] strings;

   @Override
   public Object writeValue(Object value) {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 $this$execute) {
      if ($this$execute.getServerInfo().isEnabled()) {
         String table = $this$execute.getLogger().getSettings().getTablePrefix();
         String token = String.valueOf(System.nanoTime() % 1000);
         CopyOnWriteArrayList list = new CopyOnWriteArrayList<>();
         list.add($this$execute.getServerInfo().getServerName());
         MessageUtil.send(this.sender, (CharSequence)(TextUtils.colored(ChatColors.PRIMARY, DelayedBroadcastTask.strings[0]) + ChatColors.HIGHLIGHT + table + ChatColors.PRIMARY + DelayedBroadcastTask.strings[1]));
         MessageUtil.send(this.sender, (CharSequence)TextUtils.colored(ChatColors.PRIMARY, DelayedBroadcastTask.strings[2]));
         PingListener handler = new PingListener(token, list);
         $this$execute.getScheduler().addListener((TaskListener)handler);
         $this$execute.getScheduler().publish(MessageType.PING, (CharSequence)token);
         // the collected replies are evaluated after a delay
         $this$execute.getRegistry().runLater((Runnable)(new PingResultTask(this, $this$execute, handler, list)), 300L);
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
