package welsara;

/** The ints from start to endInclusive. */
class IndexRange extends IntProgression {
   IndexRange(int start, int endInclusive) {
      super(start, endInclusive, 1);
   }
}
