/*
 * An empty package-private interface that declares no methods.
 */
package welsara;

interface BaseHandle {
}
