/*
 * A name is valid when it is not null and holds a non-whitespace character, so " " fails.
 */
package welsara;

/** Checks of configured names. */
final class Validators {
   static final Validators INSTANCE = new Validators();

   public boolean isValid(String name) {
      return name != null && !name.isBlank();
   }

   public boolean isInvalid(String name) {
      return !this.isValid(name);
   }
}
