/*
 * Counts rows in the PLAYERS table through the session on each invoke; SneakyThrows lets checked
 * exceptions from countBy leave invoke undeclared.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PlayerLookupProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull Database2 session;

   @Override
   @lombok.SneakyThrows
   public final Object invoke() {
      return Database2.countBy(this.session, TableType.PLAYERS, null, true, 2, null);
   }

   PlayerLookupProvider(@NotNull Database2 session) {
      super(0);
      this.session = session;
   }
}
