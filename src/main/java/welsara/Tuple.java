/*
 * A Pair of two objects that also reads them back as first() and second().
 */
package welsara;

class Tuple extends Pair<Object, Object> {
   Tuple(Object first, Object second) {
      super(first, second);
   }

   public Object first() {
      return this.getFirst();
   }

   public Object second() {
      return this.getSecond();
   }
}
