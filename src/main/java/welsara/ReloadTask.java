package welsara;

import org.jetbrains.annotations.NotNull;

public final class ReloadTask extends BaseTask {
   @Override
   public void run() {
      this.getDatabase().scheduleTask(ActionType.INSTANCE);
   }

   public ReloadTask(@NotNull ServiceContainer core) {
      super(core);
   }
}
