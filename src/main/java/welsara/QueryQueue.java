package welsara;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The statements waiting to be written; the database module writes them before it closes the pool. */
final class QueryQueue extends BaseMessenger {
   private final Collection pending = new ConcurrentLinkedQueue();

   public QueryQueue(ServiceContainer plugin) {
      super(plugin);
   }

   public Collection getPending() {
      return this.pending;
   }
}
