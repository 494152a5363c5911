/*
 * Returns the SqlPair's count each time it is invoked, reading it at call time rather than when
 * the provider was built.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class SourceCountProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull SqlPair source;

   @Override
   public final Object invoke() {
      return this.source.getCount();
   }

   SourceCountProvider(@NotNull SqlPair source) {
      super(0);
      this.source = source;
   }
}
