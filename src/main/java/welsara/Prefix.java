/*
 * Holds one static, mutable prefix string shared across the package and by subclasses.
 */
package welsara;

class Prefix {
   public Prefix() {
   }

   protected static String prefix = "";
}
