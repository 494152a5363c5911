/*
 * Returns the SqlPair's value on each invoke, read at call time so the provider reflects the
 * pair's current state.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class SourceValueProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull SqlPair source;

   @Override
   public final Object invoke() {
      return this.source.getValue();
   }

   SourceValueProvider(@NotNull SqlPair source) {
      super(0);
      this.source = source;
   }
}
