/*
 * An interface extending Holder without members of its own; LazyFactory.lazy returns one.
 */
package welsara;

interface Lazy extends Holder {
}
