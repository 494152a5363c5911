/*
 * A NullaryProvider subtype that declares nothing of its own.
 */
package welsara;

interface Initializer extends NullaryProvider {
}
