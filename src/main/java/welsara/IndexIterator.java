/*
 * Adds nextIndex, which only forwards to nextInt of the NumberIterator.
 */
package welsara;

interface IndexIterator extends NumberIterator {
   default int nextIndex() {
      return this.nextInt();
   }
}
