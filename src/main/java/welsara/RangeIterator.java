/*
 * Adapts an int source to Iterator: a subclass supplies nextInt, and next boxes it through
 * nextBoxed. The remove method is unsupported and throws with a message from a table loaded once
 * per class.
 */
package welsara;

import java.util.Iterator;

abstract class RangeIterator implements Iterator, EmptyMarker {
   private static String[] messages;

   static {
      initStrings();
   }

   public final Integer nextBoxed() {
      return this.nextInt();
   }

   @Override
   public Object next() {
      return this.nextBoxed();
   }

   public abstract int nextInt();

   public RangeIterator() {
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException(messages[0]);
   }

   private static final void initStrings() {
      messages = new String[]{StringDecoder.decode("", -1463817497)};
   }
}
