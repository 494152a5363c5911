/*
 * Fetches the DatabaseSession service from the TaskScheduler's core every time it is invoked,
 * returning whatever getService yields at that moment without caching.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PlayerServiceLookup extends LambdaBase implements NullaryProvider {
   protected final @NotNull TaskScheduler plugin;

   @Override
   public Object invoke() {
      return this.getPlayerEntry();
   }

   public final DatabaseSession getPlayerEntry() {
      return (DatabaseSession)this.plugin.core.getService(DatabaseSession.class);
   }

   PlayerServiceLookup(@NotNull TaskScheduler plugin) {
      super(0);
      this.plugin = plugin;
   }
}
