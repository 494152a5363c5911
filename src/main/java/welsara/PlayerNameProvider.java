/*
 * Returns the shared ValueHolder's current value cast to String, read at call time rather than
 * captured at construction.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PlayerNameProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull ValueHolder value;

   @Override
   public final Object invoke() {
      return (String)this.value.value;
   }

   PlayerNameProvider(@NotNull ValueHolder value) {
      super(0);
      this.value = value;
   }
}
