/*
 * Wraps the config's server hash in a new ServerHash on each invoke; the Config is fixed at
 * construction but its hash is read anew every call.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ConfigProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull Config config;

   @Override
   public Object invoke() {
      return this.wrapConfig();
   }

   public final @NotNull ServerHash wrapConfig() {
      return new ServerHash(this.config.getServerHash());
   }

   ConfigProvider(@NotNull Config config) {
      super(0);
      this.config = config;
   }
}
