package welsara;

/** The end of a pending action's time: it is dropped. */
final class PendingTimeout implements Runnable {
   private final BaseTask owner;
   private final PendingAction action;

   PendingTimeout(BaseTask owner, PendingAction action) {
      this.owner = owner;
      this.action = action;
   }

   @Override
   public void run() {
      ((PendingActions) this.owner.getPlugin().getPluginByClass(PendingActions.class)).remove(this.action);
   }
}
