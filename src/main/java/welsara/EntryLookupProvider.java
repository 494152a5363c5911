/*
 * Counts rows in the ENTRIES table through the session on each invoke; SneakyThrows lets checked
 * exceptions from countBy leave invoke without being declared.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class EntryLookupProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull Database2 session;

   @Override
   @lombok.SneakyThrows
   public final Object invoke() {
      return Database2.countBy(this.session, TableType.ENTRIES, null, false, 6, null);
   }

   EntryLookupProvider(@NotNull Database2 session) {
      super(0);
      this.session = session;
   }
}
