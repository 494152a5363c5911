package welsara;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import welsara.api.Database;

/** The statements waiting to be written; the database module writes them before it closes the pool. Handed out as the database API while it runs. */
final class QueryQueue extends BaseMessenger implements DatabaseImpl {
   private final Collection pending = new ConcurrentLinkedQueue();

   public QueryQueue(ServiceContainer plugin) {
      super(plugin);
   }

   public Collection getPending() {
      return this.pending;
   }

   @Override
   public int getPendingCount() {
      return this.pending.size();
   }

   @Override
   public void refresh() {
      Database.set(this);
   }

   @Override
   public void shutdown() {
      Database.set(null);
   }
}
