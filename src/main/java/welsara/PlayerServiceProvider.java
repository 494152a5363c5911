/*
 * Fetches the ErrorLogger service from the DatabaseSession's core on each invoke, looking it up at
 * call time rather than holding a reference from construction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PlayerServiceProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull DatabaseSession plugin;

   @Override
   public Object invoke() {
      return this.getPlayerService();
   }

   public final ErrorLogger getPlayerService() {
      return (ErrorLogger)this.plugin.core.getService(ErrorLogger.class);
   }

   PlayerServiceProvider(@NotNull DatabaseSession plugin) {
      super(0);
      this.plugin = plugin;
   }
}
