/*
 * Wraps the given initializer in a new LazyValue on every call.
 */
package welsara;

final class LazyValues {
   public static LazyValue of(NullaryProvider initializer) {
      return new LazyValue(initializer);
   }
}
