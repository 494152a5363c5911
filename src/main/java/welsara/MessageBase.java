/*
 * An empty class: it declares no fields and no methods.
 */
package welsara;

class MessageBase {
}
