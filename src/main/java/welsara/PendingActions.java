package welsara;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The module that keeps what commands wait to do (PendingAction) until it is done or its time runs out. */
final class PendingActions extends BaseMessenger {
   private final List actions = new CopyOnWriteArrayList();

   public PendingActions(ServiceContainer plugin) {
      super(plugin);
   }

   public void add(PendingAction action) {
      this.actions.add(action);
   }

   public boolean remove(PendingAction action) {
      return this.actions.remove(action);
   }

   public List getActions() {
      return this.actions;
   }
}
