/*
 * Builds a Message from the PlayerFormatter's id text for the target's handle, computed anew each
 * time the provider is invoked.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class IdProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull TemplateArgs target;

   @Override
   public final Object invoke() {
      return Message.of(PlayerFormatter.INSTANCE.formatId(this.target.getHandle()));
   }

   IdProvider(@NotNull TemplateArgs target) {
      super(0);
      this.target = target;
   }
}
