/*
 * wrap returns the given callback itself, unchanged, typed as Object.
 */
package welsara;

final class Hooks {
   static Object wrap(Callback callback) {
      return callback;
   }
}
