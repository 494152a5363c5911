/*
 * An IndexRange taking a start and an inclusive end, passed straight to its parent.
 */
package welsara;

final class NumberRange extends IndexRange {
   NumberRange(int start, int endInclusive) {
      super(start, endInclusive);
   }
}
