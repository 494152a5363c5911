/*
 * Yields ints one at a time as primitives; it declares no hasNext of its own.
 */
package welsara;

interface NumberIterator {
   int nextInt();
}
