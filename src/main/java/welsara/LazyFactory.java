/*
 * Builds a Lazy from an initializer by delegating to LazyValues.of.
 */
package welsara;

final class LazyFactory {
   public static Lazy lazy(NullaryProvider initializer) {
      return LazyValues.of(initializer);
   }
}
