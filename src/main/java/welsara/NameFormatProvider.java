/*
 * Wraps the PlayerFormatter's formatted name for the target's handle in a Message, formatting anew
 * on every invoke instead of caching the result.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class NameFormatProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull TemplateArgs target;

   @Override
   public final Object invoke() {
      return Message.of(PlayerFormatter.INSTANCE.formatName(this.target.getHandle()));
   }

   NameFormatProvider(@NotNull TemplateArgs target) {
      super(0);
      this.target = target;
   }
}
