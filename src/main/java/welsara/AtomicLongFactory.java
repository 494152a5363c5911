/*
 * Supplies a new AtomicLong starting at zero on each invoke of the shared INSTANCE, so every
 * caller gets its own counter instead of one shared object.
 */
package welsara;

import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

final class AtomicLongFactory extends LambdaBase implements NullaryProvider {
   protected static final @NotNull AtomicLongFactory INSTANCE = new AtomicLongFactory();

   @Override
   public Object invoke() {
      return this.createCounter();
   }

   public final AtomicLong createCounter() {
      return new AtomicLong();
   }

   AtomicLongFactory() {
      super(0);
   }
}
