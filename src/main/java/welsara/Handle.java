/*
 * Interface that adds nothing to BaseHandle and only narrows the type.
 */
package welsara;

interface Handle extends BaseHandle {
}
