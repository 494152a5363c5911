/*
 * An empty interface: it declares no methods or constants.
 */
package welsara;

interface WriterBase {
}
