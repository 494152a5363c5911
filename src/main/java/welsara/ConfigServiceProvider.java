/*
 * Fetches the ErrorLogger service from the core of the TaskScheduler given at construction,
 * looking it up afresh on every invoke rather than caching it.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ConfigServiceProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull TaskScheduler plugin;

   @Override
   public Object invoke() {
      return this.getConfigService();
   }

   public final ErrorLogger getConfigService() {
      return (ErrorLogger)this.plugin.core.getService(ErrorLogger.class);
   }

   ConfigServiceProvider(@NotNull TaskScheduler plugin) {
      super(0);
      this.plugin = plugin;
   }
}
