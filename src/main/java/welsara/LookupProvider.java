/*
 * Counts active MUTE punishments for a label and a name through the session when invoked; the name
 * comes from a shared ValueHolder read at call time, so it reflects any value set after
 * construction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class LookupProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull Database2 session;
   protected final @NotNull String label;
   protected final @NotNull ValueHolder name;

   @Override
   public final Object invoke() {
      return this.session.countActive(this.label, PunishmentKind.MUTE, (String)this.name.value, false);
   }

   LookupProvider(@NotNull Database2 session, @NotNull String label, @NotNull ValueHolder name) {
      super(0);
      this.session = session;
      this.label = label;
      this.name = name;
   }
}
