/*
 * A source whose entries are read through a raw, untyped iterator.
 */
package welsara;

import java.util.Iterator;

interface CacheSource {
   Iterator iterator();
}
