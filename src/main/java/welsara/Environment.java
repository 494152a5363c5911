/*
 * Tells whether an environment variable exists, even with an empty value.
 */
package welsara;

/** The process environment. */
final class Environment {
   static final Environment INSTANCE = new Environment();

   public boolean isSet(String name) {
      return System.getenv(name) != null;
   }
}
