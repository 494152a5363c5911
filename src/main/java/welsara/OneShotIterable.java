/*
 * Wraps a CacheSource so its iterator can be obtained only once: the first iterator() call takes
 * the delegate out of an AtomicReference and returns its iterator, and every later call throws
 * IllegalStateException.
 */
package welsara;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

final class OneShotIterable implements CacheSource {
   private final AtomicReference delegate;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public Iterator iterator() {
      // the delegate can only be handed out once
      CacheSource delegate = (CacheSource)this.delegate.getAndSet(null);
      if(delegate != null) {
         return delegate.iterator();
      } else {
         throw new IllegalStateException(strings[0]);
      }
   }

   public OneShotIterable(@NotNull CacheSource delegate) {
      Checks.requireParameterNotNull(delegate, strings[1]);
      this.delegate = new AtomicReference<>(delegate);
   }

   private static final void initStrings() {
      strings = new String[]{ObfuscatedStrings.decode("", 1601538562),
            ObfuscatedStrings.decode("", -1776549985)};
   }
}
