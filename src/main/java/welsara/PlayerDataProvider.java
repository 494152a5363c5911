/*
 * Fetches the MessageSender service from the DatabaseSession's core on each invoke, so the result
 * is whatever getService returns at call time.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PlayerDataProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull DatabaseSession plugin;

   @Override
   public Object invoke() {
      return this.getPlayerData();
   }

   public final MessageSender getPlayerData() {
      return (MessageSender)this.plugin.core.getService(MessageSender.class);
   }

   PlayerDataProvider(@NotNull DatabaseSession plugin) {
      super(0);
      this.plugin = plugin;
   }
}
