/*
 * Lets a CacheSource drive a for-each loop by passing each iterator() call straight to the source.
 */
package welsara;

import java.util.Iterator;

final class SourceIterable implements Iterable {
   private final CacheSource source;

   SourceIterable(CacheSource source) {
      this.source = source;
   }

   @Override
   public Iterator iterator() {
      return this.source.iterator();
   }
}
