/*
 * An IntProgression whose start, end and step go straight to the superclass.
 */
package welsara;

final class SteppedRange extends IntProgression {
   SteppedRange(int start, int end, int step) {
      super(start, end, step);
   }
}
