/*
 * Looks up the HistoryWriter service from the core of the Database passed in, once per invoke,
 * returning whatever getService yields at that moment.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class LocalServiceProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull Database plugin;

   @Override
   public Object invoke() {
      return this.getLocalService();
   }

   public final HistoryWriter getLocalService() {
      return (HistoryWriter)this.plugin.core.getService(HistoryWriter.class);
   }

   LocalServiceProvider(@NotNull Database plugin) {
      super(0);
      this.plugin = plugin;
   }
}
