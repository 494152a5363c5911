/*
 * Supplies a value; isInitialized reports true unless an implementer overrides it.
 */
package welsara;

interface Holder {
   Object getValue();

   default boolean isInitialized() {
      return true;
   }
}
